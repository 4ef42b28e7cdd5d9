/*
 * Handles a load-more tap on GridFragmentWait4verify's list by moving its page forward one before
 * loading; onError moves it back if the request fails.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.util.Log;
import android.view.View;

class Wait4verifyLoadMoreListener implements View.OnClickListener {
    final GridFragmentWait4verify wait4verify;

    Wait4verifyLoadMoreListener(GridFragmentWait4verify wait4verify) {
        this.wait4verify = wait4verify;
    }

    @Override
    public void onClick(View v) {
        Log.i("wanan", "OnBottom");
        wait4verify.page++;
        wait4verify.loadData();
    }
}
