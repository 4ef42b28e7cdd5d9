/*
 * Handles the version-check reply. The msg field holds a second JSON document, which is parsed
 * into VersionInfo and handed to the activity's startUpdate; a failing reply's msg is shown as a
 * toast.
 */
package com.rj.wisp_butler_citizen.activity;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.bean.VersionInfo;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class VersionCheckCallback implements ResultCallback {
    final MainActivity activity;

    VersionCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ResultMsg resultMsg = JSON.parseObject(result, ResultMsg.class);
        VersionInfo versionInfo;
        // Other success values, or a null msg, do nothing.
        if (resultMsg.getSuccess().equals("true") && resultMsg.getMsg() != null) {
            versionInfo = JSON.parseObject(resultMsg.getMsg(), VersionInfo.class);
            activity.startUpdate(versionInfo);
        } else if (resultMsg.getSuccess().equals("false") && resultMsg.getMsg() != null) {
            ToastUtil.showSingleToast(activity.getBaseContext(), resultMsg.getMsg());
        }
    }

    @Override
    public void onError(String errNo, String errMsg) {
        // Request errors show their message as a toast.
        ToastUtil.showSingleToast(activity.getBaseContext(), errMsg);
    }
}
