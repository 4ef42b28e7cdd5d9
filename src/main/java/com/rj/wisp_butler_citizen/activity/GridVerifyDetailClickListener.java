/*
 * Click handler whose only action is passing the detail activity to UserPrefs.checkLogin; the
 * clicked view is not read.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

import com.rj.wisp_butler_citizen.helper.UserPrefs;

class GridVerifyDetailClickListener implements View.OnClickListener {

    final GridVerifyDetailActivity activity;

    GridVerifyDetailClickListener(GridVerifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserPrefs.checkLogin(activity);
    }
}
