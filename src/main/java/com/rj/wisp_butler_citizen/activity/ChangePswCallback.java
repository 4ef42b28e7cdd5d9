/*
 * Handles the server's reply to a password change from ChangePswActivity. Both callbacks close the
 * activity's progress dialog if it is showing, and both report a message in a toast. A success
 * reply is parsed as a ResultContent. When success is "true", the password given to the
 * constructor is saved to the user preferences and the screen closes. When success is "false" and
 * isLogin is also "false", a logout runs before the toast.
 */
package com.rj.wisp_butler_citizen.activity;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.bean.PersonInfo;
import com.rj.wisp_butler_citizen.bean.ResultContent;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

class ChangePswCallback implements ResultCallback {
    final ChangePswActivity activity;
    private final String password;

    ChangePswCallback(ChangePswActivity activity, String password) {
        super();
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onError(String response, String message) {
        ToastUtil.showSingleToast(this.activity.getBaseContext(), message);
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }

    }

    @Override
    public void onSuccess(String response) {
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }

        // getSuccess is compared with equals, so a reply with no success field throws here. Any
        // value other than "true" or "false" shows no toast and leaves the screen open.
        ResultContent result = JSON.parseObject(response, ResultContent.class);
        if (result.getSuccess().equals("true")) {
            ToastUtil.showSingleToast(this.activity.getBaseContext(), result.getContent());
            PersonInfo info = new PersonInfo();
            // Only the password is set on the new PersonInfo before savePassword stores it.
            info.setPassword(this.password);
            UserPrefs.savePassword(this.activity.getBaseContext(), info);
            this.activity.finish();
        } else if (result.getSuccess().equals("false")) {
            if ("false".equals(result.getIsLogin())) {
                CommonUtils.logout(this.activity, result.getContent(), false);
            }

            ToastUtil.showSingleToast(this.activity.getBaseContext(), result.getContent());
        }

    }
}
