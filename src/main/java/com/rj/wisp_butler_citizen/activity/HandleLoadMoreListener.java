/*
 * Load-more handler for the case list. It raises the activity's page by one before calling
 * loadCases, and HandleCaseCallback lowers it again if that page fails.
 */
package com.rj.wisp_butler_citizen.activity;

import android.util.Log;
import android.view.View;

class HandleLoadMoreListener implements View.OnClickListener {
    final Wait4HandleActivity activity;

    HandleLoadMoreListener(Wait4HandleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.i("wanan", "OnBottom");
        ++this.activity.page;
        this.activity.loadCases();
    }
}
