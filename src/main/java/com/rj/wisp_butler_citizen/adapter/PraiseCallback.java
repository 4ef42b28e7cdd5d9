/*
 * Handles the server reply to a praise submitted by CaseListAdapter. It parses the reply as
 * ResultContent. On failure with a logged-out flag it shows the message and logs the user out.
 * Every other result is only written to the log.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.bean.ResultContent;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;
import com.rj.wisp_butler_citizen.task.ResultCallback;

class PraiseCallback implements ResultCallback {
    final CaseListAdapter adapter;

    PraiseCallback(CaseListAdapter caseListAdapter) {
        this.adapter = caseListAdapter;
    }

    @Override
    public void onSuccess(String data) {
        ResultContent resultContent = JSON.parseObject(data, ResultContent.class);
        if (resultContent.getSuccess().equals("true")) {
            Log.e("praiseSubmit", "onGetData-true");
        } else if (resultContent.getSuccess().equals("false")) {
            // The toast and the logout both happen only when the reply both fails and says isLogin
            // is "false". Any other failure is only logged.
            if ("false".equals(resultContent.getIsLogin())) {
                ToastUtil.showSingleToast(adapter.context, resultContent.getContent());
                CommonUtils.logout(adapter.context, resultContent.getContent(), false);
            }
            Log.e("praiseSubmit", "onGetData-false");
        }
    }

    /**
     * Network errors are only logged, so the count and check state already changed by
     * PraiseClickListener remain on screen.
     */
    @Override
    public void onError(String url, String msg) {
        Log.e("praiseSubmit", "onError");
    }
}
