/*
 * Handles the verification-code reply. On success it opens the password registration screen for
 * the entered phone and closes this one; on rejection it asks the user to enter the code again.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.ResultContent;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class PhoneVerifyCallback implements ResultCallback  {
    final Mine_Login_Register_PhoneActivity activity;

    PhoneVerifyCallback(Mine_Login_Register_PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        ResultContent resultContent = JSON.parseObject(result, ResultContent.class);
        // Both branches need non-null content; any other success value, or null content, changes
        // nothing beyond closing the dialog.
        if (resultContent.getSuccess().equals("true") && resultContent.getContent() != null) {
            Intent intent = new Intent(activity, Mine_Login_RegisterActivity.class);
            // The phone is passed untrimmed, exactly as typed in the field, unlike the trimmed
            // value sent for verification.
            intent.putExtra("phone", activity.phoneEdit.getText().toString());
            activity.startActivity(intent);
            activity.hideInput(activity.nextButton);
            activity.finish();
        } else if (resultContent.getSuccess().equals("false") && resultContent.getContent() != null) {
            // The server's content is shown with a prompt to re-enter the verification code
            // appended to it.
            ToastUtil.showSingleToast(activity.getBaseContext(), new StringBuilder(String.valueOf(resultContent.getContent())).append(",请重新输入验证码！").toString());
        }
    }

    @Override
    public void onError(String errNo, String errMsg) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        ToastUtil.showSingleToast(activity.getBaseContext(), errMsg);
    }
}
