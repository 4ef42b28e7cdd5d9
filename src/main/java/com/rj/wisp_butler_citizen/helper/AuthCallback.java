/*
 * Handles the server reply to a login request started by LoginHelper.authenticate. On success it
 * resumes push if the saved switch allows, marks the user logged in, refreshes the mine tab, runs
 * the optional refresh callback and posts the login cookie to the caller's Handler. On a failure
 * reply or a transport error it shows the message, marks the user logged out and refreshes the
 * mine tab. Both paths change the login flag kept in UserPrefs.
 */
package com.rj.wisp_butler_citizen.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.ButlerApplication;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.PersonInfo;
import com.rj.wisp_butler_citizen.bean.ResultContent;

class AuthCallback implements ResultCallback
{
	private final Context context;
	private final PersonInfo info;
	private final RefreshCallback callback;
	private final Handler handler;
	AuthCallback(Context context,PersonInfo info,RefreshCallback callback,Handler handler)
	{
		this.context = context;
		this.info = info;
		this.callback = callback;
		this.handler = handler;
	}

	@Override
	public void onSuccess(String result)
	{
		// A null parse result matches neither branch, so an unparsable reply does nothing; only
		// the success values "true" and "false" are handled, and any other value has no effect.
		ResultContent resultObj = JSON.parseObject(result, ResultContent.class);
		if (resultObj != null && resultObj.getSuccess().equals("true"))
		{
			// The success side effects run only when MainActivity is on top; otherwise a
			// successful reply changes nothing.
			final boolean inMainActivity = CommonUtils.isTopActivity("com.rj.wisp_butler_citizen.activity.MainActivity");
			if (inMainActivity)
			{
				SharedPreferences saveSwitchPre = context.getSharedPreferences("info_swith", Context.MODE_PRIVATE);
				// Push counts as switched on when the switch was never saved.
				boolean isOpen = saveSwitchPre.getBoolean("isOpen", true);
				if (isOpen)
				{
					if (JPushInterface.isPushStopped(ButlerApplication.getInstance()))
					{
						// 开启推送
						JPushInterface.resumePush(ButlerApplication.getInstance());
					}
				}
				// The flag is taken from the PersonInfo given at construction, not read again from
				// preferences.
				if (info.getLoginFlag().equals("unlogin"))
				{
				    UserPrefs.saveLoginFlag(context, "logined");
				}
				// 跳转到个人中心
				LoginHelper.refreshMineFragment(context);

				if (null != callback)
					callback.onRefresh();

				// Runs after the UI refresh and the callback, and needs a non-null handler.
				LoginHelper.sendCookieToHandler(context,handler);

			}
		} else if (resultObj != null && resultObj.getSuccess().equals("false"))
		{
			ToastUtil.showSingleToast(context, resultObj.getContent());
			if (info.getLoginFlag().equals("logined"))
			{
				UserPrefs.saveLoginFlag(context, "unlogin");
			}
			LoginHelper.refreshMineFragment(context);
		}
	}

	@Override
	public void onError(String type, String message)
	{
		ToastUtil.showSingleToast(context, message);
		// Unlike the "false" branch, the flag is reset whatever its current value.
		UserPrefs.saveLoginFlag(context, "unlogin");
		LoginHelper.refreshMineFragment(context);
	}

}
