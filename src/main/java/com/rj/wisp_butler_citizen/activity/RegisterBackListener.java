/*
 * Back click for Mine_Login_RegisterActivity: first hides the keyboard tied to backButton, then
 * calls returnToPhone.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

class RegisterBackListener implements View.OnClickListener {
    final Mine_Login_RegisterActivity activity;

    RegisterBackListener(Mine_Login_RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideInput(activity.backButton);
        activity.returnToPhone();
    }
}
