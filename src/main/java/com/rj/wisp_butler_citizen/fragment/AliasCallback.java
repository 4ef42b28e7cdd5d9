/*
 * Logs the JPush result of an alias change at error level under the tag "setAlias". It reads only
 * the code and never uses its owner.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallback implements TagAliasCallback {

    final MineFragment owner;

    AliasCallback(MineFragment obj) {
        owner = obj;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        String logs;
        // Code 0 logs a fixed success line. Any other code is logged together with its number.
        switch (code) {
        case 0:
            logs = "取消成功！";
            Log.e("setAlias", logs);
            break;
        default:
            logs = "设置Alias失败 error_code:" + code;
            Log.e("setAlias", logs);
            break;
        }
    }

}
