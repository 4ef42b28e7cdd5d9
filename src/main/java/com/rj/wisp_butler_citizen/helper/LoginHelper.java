/*
 * Starts the profile-fetch and login requests through RequestLauncher and passes their replies to
 * PersonInfoSaveCallback and AuthCallback. It also holds two steps those callbacks use afterwards:
 * clicking the mine tab again so it refreshes, and posting the login cookie to a Handler.
 */
package com.rj.wisp_butler_citizen.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.CheckedTextView;

import com.rj.http.BulterHttpUtil;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.AppFlags;
import com.rj.wisp_butler_citizen.task.RequestLauncher;
import com.rj.wisp_butler_citizen.bean.PersonInfo;

public class LoginHelper
{

	/**
	 * Fetches the user's profile; PersonInfoSaveCallback saves it on success.
	 */
	public static void fetchPersonInfo(Context context, String userName)
	{
		RequestLauncher.startQuery(context, new PersonInfoSaveCallback(context), userName);
	}

	/**
	 * @param handler 主要为了执行sendMessages
	 */
	public static void authenticate(final Context context, String userName, String pwd,
			PersonInfo info, RefreshCallback callback, Handler handler)
	{
		// AppFlags.userType is set from the saved person before the request starts, so loadPerson
		// must return a person.
		Log.i("wanan", "loginAuthentic");
		// 获取用户居民标志
		AppFlags.userType = UserPrefs.loadPerson(context).getClientId();
		RequestLauncher.startAction(context, new AuthCallback(context,info,callback,handler), userName, pwd);
	}

	static void refreshMineFragment(final Context context)
	{
		if (context != null)
		{
			// The context must be an Activity that hosts the tab; a click is simulated only when
			// the tab is already checked, so the page already on screen reloads.
			CheckedTextView mineLayout = (CheckedTextView)((Activity)context).findViewById(R.id.tv_mine);
			if (null != mineLayout && mineLayout.isChecked())
			{
				Log.i("wanan", "reSumeFreshMineFragment");
				mineLayout.performClick();
			}
		}

	}

	static void sendCookieToHandler(Context context,Handler handler)
	{
		// 获取登录cookie
		String cookie = BulterHttpUtil.getLoginCookie(UserPrefs.getLoggedPhone(context));
		Log.i("wanan", "cookie=" + (cookie == null ? "null" : "[hidden]"));
		// The message's what is 6 and its obj is the cookie, which may be null; the receiving
		// handler decides what to do with it.
		handler.sendMessage(handler.obtainMessage(6, cookie));
	}
}
