/*
 * Handles the server's reply to a password reset from ForgetPswActivity. Both callbacks close the
 * loading dialog if it is showing. An error toasts the message it is given. A success reply is
 * parsed as a ResultContent and its content is toasted, and the screen closes only when success is
 * "true".
 */
package com.rj.wisp_butler_citizen.activity;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.bean.ResultContent;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class ForgetPswResetCallback implements ResultCallback {
    final ForgetPswActivity activity;

    ForgetPswResetCallback(ForgetPswActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(String response, String message) {
        ToastUtil.showSingleToast(this.activity.getBaseContext(), message);
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }

    }

    @Override
    public void onSuccess(String response) {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }

        ResultContent result = JSON.parseObject(response, ResultContent.class);
        // A reply with no success field makes equals throw here, after the dialog is already
        // closed. Success values other than "true" or "false" show nothing.
        if (result.getSuccess().equals("true")) {
            ToastUtil.showSingleToast(this.activity.getBaseContext(), result.getContent());
            this.activity.finish();
        } else if (result.getSuccess().equals("false")) {
            ToastUtil.showSingleToast(this.activity.getBaseContext(), result.getContent());
        }

    }
}
