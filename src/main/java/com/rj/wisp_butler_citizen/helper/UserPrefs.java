/*
 * Stores the signed-in user's profile and login state in the app's default SharedPreferences, and
 * every save commits synchronously. Each saver writes its own subset of keys, and loadPerson reads
 * all of them back with defaults. checkLogin and getLoggedPhone use the login flag, which holds
 * "unlogin" or "logined", to gate features.
 */
package com.rj.wisp_butler_citizen.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.rj.wisp_butler_citizen.ButlerApplication;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.bean.PersonInfo;

/**
 * @ClassName UserPrefs
 * @Description 封装SharedPreferences操作
 */
public class UserPrefs {

	/**
	 * Keys in the default preferences file. Renaming one leaves values already saved under the old
	 * key unread.
	 */
	private static final String TAG_NAME = "name";
	private static final String TAG_USER_ID = "userId";
	private static final String TAG_USER_NAME = "userName";
	private static final String TAG_USER_IMAGE = "userImage";
	private static final String TAG_USER_PHONE = "phoneNum";
	private static final String TAG_USER_EMAIL = "email";
	private static final String TAG_USER_PASSWORD = "password";
	private static final String TAG_USER_INTEGRAL = "integral";
	private static final String TAG_LOGIN = "loginFlag";
	private static final String TAG_CLIENT = "clientid";
	private static final String TAG_USER_WXH = "wxh";
	private static final String TAG_NEWMSG_NUM = "newmsg_number";
	private static final String TAG_REMEMBER = "rember_psw";
	private static final String TAG_AUTO_LOGIN = "auto_login";
	
	// 加载用户信息
	public static PersonInfo loadPerson(Context context) {
		PersonInfo personInfo = new PersonInfo();
		if (context == null) {
			personInfo.setLoginFlag("unlogin");
			personInfo = new PersonInfo();
		} else {
			// Missing keys fall back to defaults: empty strings, integral "0", login flag
			// "unlogin" and client id 1. A user who never logged in therefore reads as "unlogin".
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			personInfo.setName(prefs.getString(TAG_NAME, ""));
			personInfo.setUserId(prefs.getString(TAG_USER_ID, ""));
			personInfo.setUserName(prefs.getString(TAG_USER_NAME, ""));
			personInfo.setUserImage(prefs.getString(TAG_USER_IMAGE, ""));
			personInfo.setPhoneNum(prefs.getString(TAG_USER_PHONE, ""));
			personInfo.setEmail(prefs.getString(TAG_USER_EMAIL, ""));
			personInfo.setPassword(prefs.getString(TAG_USER_PASSWORD, ""));
			personInfo.setIntegral(prefs.getString(TAG_USER_INTEGRAL, "0"));
			personInfo.setLoginFlag(prefs.getString(TAG_LOGIN, "unlogin"));
			personInfo.setClientId(prefs.getInt(TAG_CLIENT, 1));
			personInfo.setWxh(prefs.getString(TAG_USER_WXH, ""));
		}
		return personInfo;
	}

	// 保存新消息数量
	public static void saveNewMsgCount(Context context, int msg_count) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = prefs.edit();
		editor.putInt(TAG_NEWMSG_NUM, msg_count);
		// commit writes synchronously on the calling thread and returns whether it succeeded; that
		// result is not checked.
		editor.commit();
	}
	
	// 保存用户信息 只保存以下几个字段
	public static void savePerson(Context context, PersonInfo info) {
		if (context == null || info == null) {
			return;
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = prefs.edit();
		// Password, login flag and client id are not written here, because saveLoginInfo and
		// savePassword own those keys.
		editor.putString(TAG_NAME, info.getName());
		editor.putString(TAG_USER_ID, info.getUserId());
		editor.putString(TAG_USER_NAME, info.getUserName());
		editor.putString(TAG_USER_IMAGE, info.getUserImage());
		editor.putString(TAG_USER_PHONE, info.getPhoneNum());
		editor.putString(TAG_USER_EMAIL, info.getEmail());
		editor.putString(TAG_USER_INTEGRAL, info.getIntegral());
		editor.putString(TAG_USER_WXH, info.getWxh());
		editor.commit();
	}
	
	// 保存登录标志
	public static void saveLoginFlag(Context context, String flag) {
		// Only the two known flag values are stored, and any other string is ignored. The flag
		// must not be null, because it is dereferenced here.
		if (flag.equals("unlogin") || flag.equals("logined")) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			Editor editor = prefs.edit();
			editor.putString(TAG_LOGIN, flag);
			editor.commit();
		}
	}
	
	// 保存记住密码标志
	public static void saveRememberPassword(Context context, boolean rem_password) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = prefs.edit();
		editor.putBoolean(TAG_REMEMBER, rem_password);
		editor.commit();
	}
	
	// 清除用户信息
	public static void clearPerson(Context context) {
		if (context == null) {
			return;
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The remember-password flag is read before editing, so that the stored password survives
		// logout when the flag is set.
		boolean isRemPwd = prefs.getBoolean(TAG_REMEMBER, false);
		Editor editor = prefs.edit();
		// Phone number, new-message count, remember-password and auto-login are left in place.
		// After this, loadPerson reports the login flag as "unlogin".
		editor.remove(TAG_NAME);
		editor.remove(TAG_USER_ID);
		editor.remove(TAG_USER_NAME);
		editor.remove(TAG_USER_IMAGE);
		editor.remove(TAG_USER_EMAIL);
		if (!isRemPwd) {
			editor.remove(TAG_USER_PASSWORD);
		}
		editor.remove(TAG_USER_INTEGRAL);
		editor.remove(TAG_LOGIN);
		editor.remove(TAG_CLIENT);
		editor.remove(TAG_USER_WXH);
		editor.commit();
	}
	
	// 保存密码
	public static void savePassword(Context context, PersonInfo info) {
		if (context == null || info == null) {
			return;
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = prefs.edit();
		editor.putString(TAG_USER_PASSWORD, info.getPassword());
		editor.commit();
	}
	
	// 保存账户信息
	public static void saveAccountInfo(Context context, PersonInfo info) {
		if (context == null || info == null) {
			return;
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = prefs.edit();
		editor.putString(TAG_USER_NAME, info.getUserName());
		editor.putString(TAG_USER_EMAIL, info.getEmail());
		editor.putString(TAG_USER_WXH, info.getWxh());
		editor.commit();
	}
	
	// 保存自动登陆标志
	public static void saveAutoLogin(Context context, boolean auto_login) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = prefs.edit();
		editor.putBoolean(TAG_AUTO_LOGIN, auto_login);
		editor.commit();
	}
	
	// 保存登陆信息
	public static void saveLoginInfo(Context context, PersonInfo info) {
		if (context == null || info == null) {
			return;
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = prefs.edit();
		// Writes all login-related keys in one commit, including the client id that loadPerson
		// reads back with a default of 1.
		editor.putString(TAG_USER_PHONE, info.getPhoneNum());
		editor.putString(TAG_USER_PASSWORD, info.getPassword());
		editor.putString(TAG_LOGIN, info.getLoginFlag());
		editor.putInt(TAG_CLIENT, info.getClientId());
		editor.commit();
	}
	
	// 检查用户是否已登陆。如果已登陆，返回false。如果网络不可用或未登陆，给出提示界面，返回true。
	public static boolean checkLogin(Context context) {
		// Returns true (the caller should stop) in three cases: context is null, the network is
		// unavailable (after showing a settings prompt), or the stored flag is exactly "unlogin"
		// (after showing a login prompt). Any other flag, including an empty one, returns false,
		// so the user counts as logged in.
		boolean ret = true;
		if (context != null) {
			if (!CommonUtils.isNetworkAvailable(context)) {
				CommonUtils.showWarnDialog(context,
						ButlerApplication.getInstance().getResources().getString(R.string.string_if_net),
						false, new NetworkSettingsListener(context));
			} else {
				PersonInfo info = loadPerson(context);
				if (info == null || TextUtils.isEmpty(info.getLoginFlag())
						|| !info.getLoginFlag().equals("unlogin")) {
					ret = false;
				} else {
					CommonUtils.showWarnDialog(context,
							ButlerApplication.getInstance().getResources().getString(R.string.string_if_login),
							false, new LoginPromptListener(context));
				}
			}
		}
		return ret;
	}
	
	// 获取已登录的用户手机号。未登录，则返回空字符串
	public static String getLoggedPhone(Context context) {
		String ret = "";
		PersonInfo info = loadPerson(context);
		// Only the exact "logined" flag yields a phone number, and the preferences are read a
		// second time to get it.
		if (info != null && info.getLoginFlag().equals("logined")) {
			ret = loadPerson(context).getPhoneNum();
		}
		return ret;
	}
	
	// 获取新消息数量
	public static int getNewMsgCount(Context context) {
		int ret = 0;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to 0 when no count has been saved.
		ret = prefs.getInt(TAG_NEWMSG_NUM, 0);
		return ret;
	}
	
	// 返回是否记住密码的标志。默认为false，不记住密码。
	public static boolean isRememberPassword(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean(TAG_REMEMBER, false);
	}
	
	// 返回是否自动登录。默认为true，自动登录。
	public static boolean isAutoLogin(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to true, so auto-login stays on until saveAutoLogin(false) is called.
		return prefs.getBoolean(TAG_AUTO_LOGIN, true);
	}
	
}
