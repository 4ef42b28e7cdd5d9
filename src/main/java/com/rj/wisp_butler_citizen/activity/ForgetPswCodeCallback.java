/*
 * Takes the reply to a verify code request for ForgetPswActivity. Both paths first close the
 * activity's loading dialog if it exists and is showing. An error shows its message as given. A
 * reply is parsed into ResultContent, which decides whether to show the server's content and call
 * startCountdown.
 */
package com.rj.wisp_butler_citizen.activity;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.bean.ResultContent;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

/**
 * Handles the reply to a verify code request.
 */
class ForgetPswCodeCallback implements ResultCallback {
    final ForgetPswActivity activity;

    ForgetPswCodeCallback(ForgetPswActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(String response, String message) {
        // The dialog may be absent or already closed, so it is checked before dismiss.
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }

        ToastUtil.showSingleToast(this.activity.getBaseContext(), message);
    }

    @Override
    public void onSuccess(String response) {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }

        // A success value other than "true" or "false", or a null content, leads to no toast and
        // no countdown.
        ResultContent result = JSON.parseObject(response, ResultContent.class);
        // The countdown starts only when the server reports success with a message. A success with
        // no message shows nothing.
        if (result.getSuccess().equals("true") && result.getContent() != null) {
            ToastUtil.showSingleToast(this.activity.getBaseContext(), result.getContent());
            this.activity.startCountdown();
        } else if (result.getSuccess().equals("false") && result.getContent() != null) {
            ToastUtil.showSingleToast(this.activity.getBaseContext(), result.getContent());
        }

    }
}
