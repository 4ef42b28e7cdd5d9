/*
 * Handles the profile-fetch reply. The msg field of a ResultMsg holds the PersonInfo JSON, which
 * is stored as the latest user. A failure that carries a message shows that message, and anything
 * else shows a generic error toast.
 */
package com.rj.wisp_butler_citizen.helper;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.PersonInfo;
import com.rj.wisp_butler_citizen.bean.ResultMsg;

class PersonInfoSaveCallback implements ResultCallback
{
	private final Context context;
	PersonInfoSaveCallback(Context context)
	{
		this.context = context;
	}

	@Override
	public void onSuccess(String result)
	{
		ResultMsg resultMsgObj = JSON.parseObject(result, ResultMsg.class);
		// Success with a null msg falls through to the generic error toast.
		if (resultMsgObj.getSuccess().equals("true") && resultMsgObj.getMsg() != null)
		{
			PersonInfo personInfo = JSON.parseObject(resultMsgObj.getMsg(), PersonInfo.class);
			// 保存用户为最新登录用户
			UserPrefs.savePerson(context, personInfo);
			
		} else if (resultMsgObj.getSuccess().equals("false") && resultMsgObj.getMsg() != null)
		{
			ToastUtil.showSingleToast(context, resultMsgObj.getMsg());
		} else
		{
			ToastUtil.showSingleToast(context, "获取个人信息有误！");
		}
	}

	@Override
	public void onError(String type, String message)
	{
		ToastUtil.showSingleToast(context, message);
	}
}
