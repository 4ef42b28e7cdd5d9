/*
 * Handles the reply to a verification code request. The loading dialog is dismissed and the body
 * parsed; a success with content toasts that content and starts the resend countdown on the
 * activity. A "false" reply only toasts the server text, and network errors toast the error
 * message.
 */
package com.rj.wisp_butler_citizen.activity;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.bean.ResultContent;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class PhoneRegisterCallback implements ResultCallback {
	final Mine_Login_Register_PhoneActivity activity;

	PhoneRegisterCallback(Mine_Login_Register_PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
			activity.loadingDialog.dismiss();
		ResultContent content = JSON.parseObject(result, ResultContent.class);
		if (content.getSuccess().equals("true") && content.getContent() != null) {
			ToastUtil.showSingleToast(activity.getBaseContext(),
					content.getContent());
			activity.startCountdown();
		} else if(content.getSuccess().equals("false")){
			ToastUtil.showSingleToast(activity.getBaseContext(),
					content.getContent());
		}
	}

	@Override
	public void onError(String statusCode, String error_msg) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
			activity.loadingDialog.dismiss();
		ToastUtil.showSingleToast(activity.getBaseContext(), error_msg);
	}
}
