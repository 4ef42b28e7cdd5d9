/*
 * Handles the get-verify-code button. It hides the keyboard, checks the trimmed phone text with
 * PhoneUtils.isPhoneNumber, and asks the activity to send a code only when the check passes.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

import com.rj.wisp_butler_citizen.helper.PhoneUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class PhoneNumberCheckListener implements View.OnClickListener {
    final Mine_Login_Register_PhoneActivity activity;

    PhoneNumberCheckListener(Mine_Login_Register_PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideInput(activity.getVerifyCodeButton);
        if (PhoneUtils.isPhoneNumber(activity.phoneEdit.getText().toString().trim())) {
            activity.sendVerifyCode();
        } else {
            // Invalid numbers produce a toast and no request.
            ToastUtil.showSingleToast(activity.getBaseContext(), "手机号码输入有误！");
        }
    }
}
