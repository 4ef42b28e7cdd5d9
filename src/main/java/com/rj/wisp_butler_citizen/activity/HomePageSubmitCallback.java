package com.rj.wisp_butler_citizen.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.bean.ResultContent;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

/**
 * Handles the result submission reply: every parsed reply clears the input and closes the screen,
 * whatever its success flag.
 */
class HomePageSubmitCallback implements ResultCallback {

    final HomePageDetailActivity activity;

    HomePageSubmitCallback(HomePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        ResultContent resultContent = JSON.parseObject(content, ResultContent.class);
        // A logged-out reply logs out first, and the steps below still run after that.
        if (resultContent.getIsLogin().equals("false")) {
            CommonUtils.logout(activity, resultContent.getContent(), false);
        }
        ToastUtil.showSingleToast(activity.getBaseContext(), resultContent.getContent());

        activity.resultEdit.setText("");
        // The call position goes back to the caller under "pos" with SubmitActivity.resultCode.
        activity.setResult(SubmitActivity.resultCode, new Intent().putExtra("pos", activity.callPosition));
        activity.finish();
    }

    @Override
    public void onError(String exceptionName, String message) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        ToastUtil.showSingleToast(activity.getBaseContext(), message);
    }
}
