/*
 * Handles a load-more tap on GridFragmentVerified's list by moving its page counter forward one
 * before asking it to load that page.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.util.Log;
import android.view.View;

class GridVerifiedLoadMoreListener implements View.OnClickListener {
    final GridFragmentVerified verified;

    GridVerifiedLoadMoreListener(GridFragmentVerified verified) {
        this.verified = verified;
    }

    @Override
    public void onClick(View v) {
        Log.i("wanan", "OnBottom");
        verified.page++;
        verified.loadData();
    }
}
