/*
 * Handles the person info reply. It dismisses the loading dialog, then parses the body as a result
 * message. On success with a message, that message is parsed again as person info, shown, and its
 * user id is set as the push alias. On a "false" reply the server text is toasted and the screen
 * closes. Network errors only toast, leaving the screen open.
 */
package com.rj.wisp_butler_citizen.activity;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.bean.PersonInfo;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class PersonInfoCallback implements ResultCallback {
	final Mine_PersonInfoActivity activity;

	PersonInfoCallback(Mine_PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
			activity.loadingDialog.dismiss();
		ResultMsg msg = JSON.parseObject(result, ResultMsg.class);
		if (msg.getSuccess().equals("true") && msg.getMsg() != null) {
			PersonInfo info = JSON.parseObject(msg.getMsg(), PersonInfo.class);
			activity.showPersonInfo(info);
			activity.setAlias(info.getUserId());
		} else if (msg.getSuccess().equals("false") && msg.getMsg() != null) {
			ToastUtil.showSingleToast(activity.getBaseContext(), msg.getMsg());
			activity.finish();
		} else {
			ToastUtil.showSingleToast(activity.getBaseContext(),
					"获取个人信息有误！");
			activity.finish();
		}
	}

	@Override
	public void onError(String statusCode, String error_msg) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
			activity.loadingDialog.dismiss();
		ToastUtil.showSingleToast(activity.getBaseContext(), error_msg);
	}
}
