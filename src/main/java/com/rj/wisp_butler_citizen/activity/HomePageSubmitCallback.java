package com.rj.wisp_butler_citizen.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.bean.ResultContent;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

/**
 * Handles the result submission reply: only a successful reply clears the input and closes the
 * screen; a refused one leaves both for another try.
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
        // A logged-out reply logs out first, and the toast below still shows after that.
        if ("false".equals(resultContent.getIsLogin())) {
            CommonUtils.logout(activity, resultContent.getContent(), false);
        }
        ToastUtil.showSingleToast(activity.getBaseContext(), resultContent.getContent());

        if ("true".equals(resultContent.getSuccess())) {
            activity.resultEdit.setText("");
            // The call position goes back to the caller under "pos" with SubmitActivity.resultCode.
            activity.setResult(SubmitActivity.resultCode, new Intent().putExtra("pos", activity.callPosition));
            activity.finish();
        }
    }

    @Override
    public void onError(String exceptionName, String message) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        ToastUtil.showSingleToast(activity.getBaseContext(), message);
    }
}
