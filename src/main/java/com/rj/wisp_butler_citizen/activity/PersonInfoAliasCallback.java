/*
 * Receives the push service's result for setting an alias on the personal info screen and only
 * logs it: code 0 as success, and any other code as the error code.
 */
package com.rj.wisp_butler_citizen.activity;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * Tag设置结果反馈（成功或失败）的回调。
 */
class PersonInfoAliasCallback implements TagAliasCallback {
	final Mine_PersonInfoActivity activity;

	PersonInfoAliasCallback(Mine_PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		if (code == 0) {
			Log.e("setAlias", "设置成功！");
		} else {
			Log.e("setAlias", "设置Alias失败 error_code:" + code);
		}
	}
}
