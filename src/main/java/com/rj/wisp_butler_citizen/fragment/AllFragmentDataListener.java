/*
 * Relays change notices from another screen back into FragmentAll's adapter. A completion redraws
 * the whole list, and a praise result updates one row.
 */
package com.rj.wisp_butler_citizen.fragment;

import com.rj.wisp_butler_citizen.activity.CompletionListener;

class AllFragmentDataListener implements CompletionListener {

    final FragmentAll owner;

    AllFragmentDataListener(FragmentAll obj) {
        owner = obj;
    }

    @Override
    public void onComplete() {
        // Before the adapter exists, a completion is ignored.
        if (this.owner.adapter != null) {
            this.owner.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(int position, boolean isPraise, String praiseNum) {
        // Passes position, isPraise and praiseNum to the adapter unchanged.
        this.owner.adapter.updatePraise(position, isPraise, praiseNum);
    }

}
