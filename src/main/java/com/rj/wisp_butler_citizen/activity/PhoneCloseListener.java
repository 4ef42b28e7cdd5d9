/*
 * Closing the phone entry screen finishes the activity and then hides the soft keyboard through
 * its hideInput helper, passing the back button.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

class PhoneCloseListener implements View.OnClickListener {
    final Mine_Login_Register_PhoneActivity activity;

    PhoneCloseListener(Mine_Login_Register_PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.hideInput(activity.backButton);
    }
}
