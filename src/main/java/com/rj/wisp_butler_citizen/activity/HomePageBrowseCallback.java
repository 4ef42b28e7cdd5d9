/*
 * Handles the server reply to a browse submission; it has no effect on the screen.
 */
package com.rj.wisp_butler_citizen.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.ResultContent;

class HomePageBrowseCallback implements ResultCallback {
    final HomePageDetailActivity activity;

    HomePageBrowseCallback(HomePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ResultContent resultMsg = JSON.parseObject(result, ResultContent.class);
        // Only a parsed reply whose success field is the string "true" is logged; a null parse
        // result is skipped and errors are ignored.
        if (resultMsg != null && resultMsg.getSuccess().equals("true")) {
            Log.i("wanan", "browseSubmit=" + resultMsg.getContent());
        }
    }

    @Override
    public void onError(String errNo, String errMsg) {
    }
}
