/*
 * Click handler that closes the DraftActivity it was made with, whatever view was clicked.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

class DraftCloseListener implements View.OnClickListener {
    final DraftActivity activity;

    DraftCloseListener(DraftActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
