/*
 * Callback for a sent comment on the home page detail screen; both outcomes dismiss the activity's
 * loading dialog if it is showing.
 */
package com.rj.wisp_butler_citizen.activity;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.bean.ResultContent;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

/**
 * Handles the sent comment's reply: it closes the dialog, reports the server message, then
 * reloads the comments.
 */
class HomePageCommentSendCallback implements ResultCallback {

    final HomePageDetailActivity activity;

    HomePageCommentSendCallback(HomePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        // A null parse result throws at getIsLogin; after a logout, the toast and the reload below
        // still run.
        ResultContent resultContent = JSON.parseObject(content, ResultContent.class);
        if ("false".equals(resultContent.getIsLogin())) {
            CommonUtils.logout(activity, resultContent.getContent(), false);
        }
        ToastUtil.showSingleToast(activity.getBaseContext(), resultContent.getContent());

        // The comment list reloads after every parsed reply, whether accepted or refused.
        activity.loadComments();
    }

    @Override
    public void onError(String exceptionName, String message) {
        // On error the comment list is not reloaded and stays as it was.
        ToastUtil.showSingleToast(activity.getBaseContext(), message);
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
