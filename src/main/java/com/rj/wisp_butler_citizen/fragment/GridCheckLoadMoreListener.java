/*
 * Handles a load-more tap for a GridCheckBaseFragment list by moving its page counter forward one
 * and then asking it to load that page.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.util.Log;
import android.view.View;

class GridCheckLoadMoreListener implements View.OnClickListener {
    final GridCheckBaseFragment fragment;

    GridCheckLoadMoreListener(GridCheckBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.i("wanan", "OnBottom");
        fragment.page++;
        fragment.loadData();
    }
}
