/*
 * Finishes a phone-and-password login. It closes the loading dialog, and if the login screen is
 * still in front it shows the server's message; on success it also records the user and hands the
 * phone number back to the caller. The phone and password come from the constructor because the
 * reply does not carry them.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.AppFlags;
import com.rj.wisp_butler_citizen.ButlerApplication;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.PersonInfo;
import com.rj.wisp_butler_citizen.bean.ResultContent;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

class LoginCallback implements ResultCallback {
    final Mine_LoginActivity activity;
    private final String password;
    private final String phone;

    LoginCallback(Mine_LoginActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onSuccess(String result) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // Replies that arrive after the user has left the login screen are dropped, apart from
        // closing the dialog.
        if (CommonUtils.isTopActivity("com.rj.wisp_butler_citizen.activity.Mine_LoginActivity")) {
            ResultContent resultMsg = JSON.parseObject(result, ResultContent.class);
            ToastUtil.showSingleToast(activity.getBaseContext(), resultMsg.getContent());
            if (resultMsg.getContent().equals("登录成功")) {
                // Push is resumed only when push is currently stopped and the "isOpen" setting in
                // the "info_swith" preferences is on; an unset setting counts as on.
                if (activity.getSharedPreferences("info_swith", Context.MODE_PRIVATE).getBoolean("isOpen", true) && JPushInterface.isPushStopped(ButlerApplication.getInstance())) {
                    JPushInterface.resumePush(ButlerApplication.getInstance());
                }
                // The reply's type is kept both globally in AppFlags.userType and as the saved
                // client id.
                AppFlags.userType = resultMsg.getType();
                PersonInfo personInfo = new PersonInfo();
                personInfo.setPhoneNum(this.phone);
                personInfo.setPassword(this.password);
                personInfo.setLoginFlag("logined");
                personInfo.setClientId(resultMsg.getType());
                UserPrefs.saveAutoLogin(activity.getBaseContext(), true);
                UserPrefs.saveLoginInfo(activity.getBaseContext(), personInfo);
                Intent intent = activity.getIntent();
                intent.putExtra("phone", this.phone);
                // Result code 1 and the phone extra are returned only on this success path.
                activity.setResult(1, intent);
                activity.finish();
            }
        }
    }

    @Override
    public void onError(String errNo, String errMsg) {
        ToastUtil.showSingleToast(activity.getBaseContext(), errMsg);
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
