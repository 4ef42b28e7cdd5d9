package com.rj.wisp_butler_citizen.fragment;

import com.rj.wisp_butler_citizen.activity.CompletionListener;

class HistoryDataListener implements CompletionListener {

    final FragmentHistory owner;

    HistoryDataListener(FragmentHistory obj) {
        owner = obj;
    }

    @Override
    public void onComplete() {
        // onComplete redraws only when the adapter exists, while onResult expects the adapter to
        // be set.
        if (this.owner.adapter != null) {
            this.owner.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(int code, boolean reload, String msg) {
        // Passes code, reload and msg to the adapter unchanged.
        this.owner.adapter.updatePraise(code, reload, msg);
    }
}
