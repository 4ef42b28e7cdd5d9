/*
 * Load-more footer click: pageIndex is bumped before loadCases runs, and GridverifyCasesCallback
 * rolls it back if that page fails.
 */
package com.rj.wisp_butler_citizen.activity;

import android.util.Log;
import android.view.View;

class GridverifyLoadMoreListener implements View.OnClickListener {

    final GridverifyActivity activity;

    GridverifyLoadMoreListener(GridverifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.i("wanan", "OnBottom");
        activity.pageIndex++;
        activity.loadCases();
    }
}
