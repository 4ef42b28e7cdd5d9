/*
 * Back button handler: it finishes GridverifyActivity, closing the screen and returning to the one
 * below.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

class GridverifyBackListener implements View.OnClickListener {

    final GridverifyActivity activity;

    GridverifyBackListener(GridverifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
