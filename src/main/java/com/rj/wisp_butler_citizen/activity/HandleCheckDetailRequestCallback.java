/*
 * Ends a handle-check upload: on success the reply's content is toasted,
 * Wait4HandleActivity.resultCode is set with itemPosition under "pos", and the screen finishes. A
 * refused reply whose isLogin is "false" calls CommonUtils.logout; other refusals only toast.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.rj.core.http.HttpCallback;
import com.rj.wisp_butler_citizen.bean.ResultContent;
import com.rj.wisp_butler_citizen.dialog.LoadingDialog;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

/**
 * Shows the loading dialog held in loadingDialog while the upload runs, then acts on the server's
 * reply.
 */
class HandleCheckDetailRequestCallback implements HttpCallback {

    final HandleCheckDetailActivity activity;

    HandleCheckDetailRequestCallback(HandleCheckDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.loadingDialog == null) {
            // Created on the first start only; later uploads reuse the same dialog.
            activity.loadingDialog = LoadingDialog.create(activity);
        }
        activity.loadingDialog.show();
    }
    @Override
    public void onProgress(int percent) {

    }
    @Override
    public void onSuccess(String result) {
        // The checks let this run when the dialog was never created or is already closed.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        ResultContent resultContent = JSON.parseObject(result, ResultContent.class);
        // A null parse result skips the toast and leaves the screen open.
        if (resultContent != null) {
            ToastUtil.showSingleToast(activity.getApplicationContext(), resultContent.getContent());
            // getSuccess must not be null, or equals throws; the login check runs only when
            // success is not "true".
            if (resultContent.getSuccess().equals("true")) {
                activity.setResult(Wait4HandleActivity.resultCode, new Intent().putExtra("pos", activity.itemPosition));
                activity.finish();
            } else if ("false".equals(resultContent.getIsLogin())) {
                CommonUtils.logout(activity, resultContent.getContent(), false);
            }
        }
    }
    @Override
    public void onFailure() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // Failure keeps the screen open with its input as it was.
        ToastUtil.showToastWithDuration(activity.getApplicationContext(), "上传失败", Toast.LENGTH_LONG);
    }
}
