/*
 * Passes results from elsewhere on to FragmentRecent's adapter. onComplete redraws the list only
 * when an adapter exists. onResult hands the row position, praise flag and count to updatePraise.
 */
package com.rj.wisp_butler_citizen.fragment;

import com.rj.wisp_butler_citizen.activity.CompletionListener;

class RecentDataListener implements CompletionListener {
    final FragmentRecent recent;

    RecentDataListener(FragmentRecent recent) {
        this.recent = recent;
    }

    @Override
    public void onComplete() {
        if (recent.adapter != null) {
            recent.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(int position, boolean isPraise, String praiseNum) {
        recent.adapter.updatePraise(position,isPraise,praiseNum);
    }
}
