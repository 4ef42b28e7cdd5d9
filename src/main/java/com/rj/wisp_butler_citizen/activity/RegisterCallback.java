/*
 * Handles the registration reply. It closes the loading dialog and shows the server's content as a
 * toast either way, but finishes the registration screen only when success is "true", so a failure
 * leaves the form open for another try.
 */
package com.rj.wisp_butler_citizen.activity;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.ResultContent;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class RegisterCallback implements ResultCallback  {
    final Mine_Login_RegisterActivity activity;

    RegisterCallback(Mine_Login_RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        ResultContent resultMsg = JSON.parseObject(result, ResultContent.class);
        if (resultMsg.getSuccess().equals("true")) {
            ToastUtil.showSingleToast(activity.getBaseContext(), resultMsg.getContent());
            activity.finish();
            return;
        }
        ToastUtil.showSingleToast(activity.getBaseContext(), resultMsg.getContent());
    }

    @Override
    public void onError(String errNo, String errMsg) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // Transport or server errors show their message after the dialog is closed.
        ToastUtil.showSingleToast(activity.getBaseContext(), errMsg);
    }
}
