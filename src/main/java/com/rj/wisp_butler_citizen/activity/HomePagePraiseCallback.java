/*
 * Handles the praise request's reply mostly by logging: the user sees a toast only when a refused
 * reply says the session is logged out, and logout follows that toast.
 */
package com.rj.wisp_butler_citizen.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.bean.ResultContent;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class HomePagePraiseCallback implements ResultCallback {

    final HomePageDetailActivity activity;

    HomePagePraiseCallback(HomePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {

        ResultContent resultContent = JSON.parseObject(content, ResultContent.class);
        // getSuccess must not be null; a value other than "true" or "false" logs nothing.
        if (resultContent.getSuccess().equals("true")) {
            Log.e("praiseSubmit", "onGetData-true");
        } else if (resultContent.getSuccess().equals("false")) {
            if ("false".equals(resultContent.getIsLogin())) {
                ToastUtil.showSingleToast(activity.getBaseContext(), resultContent.getContent());
                CommonUtils.logout(activity, resultContent.getContent(), false);
            }
            Log.e("praiseSubmit", "onGetData-false");
        }
    }

    @Override
    public void onError(String exceptionName, String message) {
        // Errors are only logged, with no toast and no retry.
        Log.e("praiseSubmit", "onError");
    }
}
