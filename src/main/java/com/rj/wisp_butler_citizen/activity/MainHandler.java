/*
 * Runs main-screen work sent as messages: what 5 shows a toast saying the latest version resource
 * is missing, and what 6 registers the String in msg.obj as the push alias with no tags.
 */
package com.rj.wisp_butler_citizen.activity;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.rj.wisp_butler_citizen.ButlerApplication;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Because dispatchMessage itself is overridden, other codes and posted Runnables are not
        // handled here.
        if (msg.what == 5) {
            ToastUtil.showSingleToast(activity.getBaseContext(), "最新版本资源不存在，请联系我们！");
        } else if (msg.what == 6) {
            JPushInterface.setAliasAndTags(ButlerApplication.getInstance(), (String) msg.obj, null, activity.tagAliasCallback);
        }
    }
}
