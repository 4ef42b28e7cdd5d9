/*
 * Receives the JPush alias result for MainActivity. Code 0 is only logged. Code 6002 is logged and
 * reposted to activity.handler as message 6 with the alias as its object. Every other code is
 * ignored.
 */
package com.rj.wisp_butler_citizen.activity;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class MainAliasCallback implements TagAliasCallback {
    final MainActivity activity;

    MainAliasCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> set) {
        Log.i("wanan", "code=" + code);
        switch (code) {
            case 0:
                Log.e("setAlias", "设置Alias成功");
                return;
            case 6002:
                Log.e("setAlias", "设置Alias失败");
                // retry setting the alias after 30 seconds
                activity.handler.sendMessageDelayed(activity.handler.obtainMessage(6, alias), 30000L);
                return;
            default:
                return;
        }
    }
}
