/*
 * Handles the reply to a version check from the Mine screen. On success, msg, which is itself
 * JSON, is parsed into VersionInfo and passed to showUpdateInfo. A failure with a message is
 * toasted. Errors dismiss the loading dialog and toast the hint.
 */
package com.rj.wisp_butler_citizen.fragment;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.bean.VersionInfo;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class VersionCallback implements ResultCallback {

    final MineFragment owner;

    VersionCallback(MineFragment obj) {
        owner = obj;
    }

    @Override
    public void onSuccess(String result) {
        // For a null result, the loading dialog stays showing, because the dismissal sits inside
        // this check.
        if (result != null) {
            if (this.owner.loadingDialog != null
                    && this.owner.loadingDialog.isShowing()) {
                this.owner.loadingDialog.dismiss();
            }
            ResultMsg versionResult = JSON.parseObject(result, ResultMsg.class);
            // Other replies, such as a success with no msg, show nothing.
            if (versionResult != null) {
                if (versionResult.getSuccess().equals("true")
                        && versionResult.getMsg() != null) {
                    VersionInfo version = JSON.parseObject(
                            versionResult.getMsg(), VersionInfo.class);
                    this.owner.showUpdateInfo(version);
                } else if (versionResult.getSuccess().equals("false")
                        && versionResult.getMsg() != null) {
                    ToastUtil.showSingleToast(this.owner.getActivity(),
                            versionResult.getMsg());
                }
            }
        }
    }

    @Override
    public void onError(String result, String hintMsg) {
        if (this.owner.loadingDialog != null
                && this.owner.loadingDialog.isShowing()) {
            this.owner.loadingDialog.dismiss();
        }
        ToastUtil.showSingleToast(this.owner.getActivity(), hintMsg);
    }

}
