/*
 * Logs the result of a push-alias reset. Code 0 counts as success, and any other code is logged
 * with its value.
 */
package com.rj.wisp_butler_citizen.helper;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * 清除推送别名结果的回调，只记录日志。
 */
class AliasResetCallback implements TagAliasCallback {

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		if (code == 0) {
			Log.e("setAlias", "取消成功！");
		} else {
			Log.e("setAlias", "设置Alias失败 error_code:" + code);
		}
	}
}
