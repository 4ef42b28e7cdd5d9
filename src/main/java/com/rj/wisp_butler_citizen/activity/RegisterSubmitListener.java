/*
 * Validates the registration form before submitting it.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

import com.rj.wisp_butler_citizen.helper.PhoneUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class RegisterSubmitListener implements View.OnClickListener {
    final Mine_Login_RegisterActivity activity;

    RegisterSubmitListener(Mine_Login_RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and stop at the first failure. An empty field or a mismatch both
        // give the mismatch toast. Next the trimmed password must be at least 6 characters: "12345
        // " in both fields passes the match but trims to 5 and is rejected. Last, the WeChat id
        // must pass PhoneUtils.isValidWeChat.
        if (!activity.isFilled(activity.pswEdit) || !activity.isFilled(activity.confirmPswEdit) || !activity.pswEdit.getText().toString().equals(activity.confirmPswEdit.getText().toString())) {
            ToastUtil.showSingleToast(activity.getBaseContext(), "两次密码输入不一致");
        } else if (activity.pswEdit.getText().toString().trim().length() < 6) {
            ToastUtil.showSingleToast(activity.getBaseContext(), "密码位数不能少于6位");
        } else if (PhoneUtils.isValidWeChat(activity.weChatEdit.getText().toString().trim())) {
            activity.doRegister();
            activity.hideInput(activity.registerButton);
        } else {
            ToastUtil.showSingleToast(activity.getBaseContext(), "微信号格式有误，请重新输入！");
        }
    }
}
