package com.rj.wisp_butler_citizen.activity;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * Tag设置结果反馈（成功或失败）的回调。
 */
class SettingAliasCallback implements TagAliasCallback {
	final SettingActivity activity;

	SettingAliasCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		// Only logs the result; code 0 is success, and no failure is retried here.
		if (code == 0) {
			Log.e("setAlias", "设置成功！");
		} else {
			Log.e("setAlias", "设置Alias失败 error_code:" + code);
		}
	}
}
