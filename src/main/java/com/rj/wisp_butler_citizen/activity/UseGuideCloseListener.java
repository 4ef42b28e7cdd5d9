/*
 * Click handler that closes the UseGuideActivity it was made with, whatever view was clicked.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

class UseGuideCloseListener implements View.OnClickListener {
    final UseGuideActivity activity;

    UseGuideCloseListener(UseGuideActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
