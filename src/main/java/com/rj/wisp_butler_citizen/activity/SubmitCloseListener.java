/*
 * Click handler that closes the SubmitActivity it was made with, whatever view was clicked.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

class SubmitCloseListener implements View.OnClickListener {
    final SubmitActivity activity;

    SubmitCloseListener(SubmitActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
