/*
 * Back button handler: it finishes HandledActivity, closing the screen and returning to the one
 * below.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

class HandledBackListener implements View.OnClickListener {

    final HandledActivity activity;

    HandledBackListener(HandledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
