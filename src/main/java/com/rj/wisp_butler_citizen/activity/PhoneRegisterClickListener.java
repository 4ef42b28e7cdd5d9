/*
 * Passes the trimmed phone number and the trimmed verification code from the two input fields to
 * the activity's verifyCode.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

class PhoneRegisterClickListener implements View.OnClickListener {
    final Mine_Login_Register_PhoneActivity activity;

    PhoneRegisterClickListener(Mine_Login_Register_PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString().trim();
        activity.verifyCode(phone, activity.verifyCodeEdit.getText().toString().trim());
    }
}
