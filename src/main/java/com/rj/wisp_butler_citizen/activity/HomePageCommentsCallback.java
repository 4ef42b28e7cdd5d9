/*
 * Receives the comment-list reply for the detail screen, hides the activity's loading dialog and
 * passes any parsed comments to the activity's commentAdapter.
 */
package com.rj.wisp_butler_citizen.activity;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.CitizensComments;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class HomePageCommentsCallback implements ResultCallback {
    final HomePageDetailActivity activity;

    HomePageCommentsCallback(HomePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // Stays null when the reply is not a CitizensComments document, so the append below is
        // skipped in that case.
        CitizensComments commentInfo = null;
        try {
            commentInfo = JSON.parseObject(result, CitizensComments.class);
        } catch (Exception e) {
            // Not a comment list: fall back to a plain result message
            try {
                ResultMsg resultMsg = JSON.parseObject(result, ResultMsg.class);
                // Both recognised plain replies, success "true" with msg "null" and success
                // "false", end here without touching the list; any other plain reply falls through
                // with commentInfo still null.
                if (resultMsg.getSuccess().equals("true") && resultMsg.getMsg().equals("null")) {
                    return;
                } else if (resultMsg.getSuccess().equals("false")) {
                    return;
                }
            } catch (Exception ev) {
                ev.printStackTrace();
                return;
            }
        }
        if (commentInfo != null && commentInfo.getSuccess().equals("true") && commentInfo.getMsg() != null) {
            activity.commentAdapter.addComments(commentInfo.getMsg());
        }
    }

    @Override
    public void onError(String errNo, String errMsg) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // Network or server errors show the error text as a toast after the dialog is closed.
        ToastUtil.showSingleToast(activity.getBaseContext(), errMsg);
    }
}
