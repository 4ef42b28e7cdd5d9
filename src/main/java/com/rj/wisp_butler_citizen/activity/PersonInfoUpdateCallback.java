/*
 * Handles the reply to saving edited profile fields. On success it toasts the server text, stores
 * the nickname, email and WeChat values as account info, and closes the screen. On failure it
 * toasts the text and, when the server says the user is not logged in, logs out first. Network
 * errors only dismiss the dialog and toast.
 */
package com.rj.wisp_butler_citizen.activity;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.bean.PersonInfo;
import com.rj.wisp_butler_citizen.bean.ResultContent;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

class PersonInfoUpdateCallback implements ResultCallback {

	final Mine_PersonInfoActivity activity;

	PersonInfoUpdateCallback(Mine_PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
			activity.loadingDialog.dismiss();
		ResultContent content = JSON.parseObject(result, ResultContent.class);
		if (content.getSuccess().equals("true")) {
			ToastUtil.showSingleToast(activity.getBaseContext(),
					content.getContent());
			// The saved record is built from the current edit boxes, not from the server reply, so
			// only these three fields are set on it.
			PersonInfo info = new PersonInfo();
			info.setUserName(activity.nicknameEdit.getText().toString().trim());
			info.setEmail(activity.emailEdit.getText().toString().trim());
			info.setWxh(activity.wechatEdit.getText().toString().trim());
			UserPrefs.saveAccountInfo(activity.getBaseContext(), info);
			activity.finish();
		} else {
			// The literal-first comparison also copes with a null login field.
			if("false".equals(content.getIsLogin())) {
				CommonUtils.logout(activity, content.getContent(), false);
			}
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
