/*
 * Load-more footer click: pageIndex is bumped before loadData runs, and HandledCasesCallback rolls
 * it back if that page fails.
 */
package com.rj.wisp_butler_citizen.activity;

import android.util.Log;
import android.view.View;

class HandledLoadMoreListener implements View.OnClickListener {

    final HandledActivity activity;

    HandledLoadMoreListener(HandledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.i("wanan", "OnBottom");
        activity.pageIndex++;
        activity.loadData();
    }
}
