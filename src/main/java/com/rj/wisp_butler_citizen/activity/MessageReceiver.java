package com.rj.wisp_butler_citizen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * MyReceiver's broadcast after it stored a new message: shows the new unread count on the badge.
 */
class MessageReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MessageReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshMessageCount();
    }
}
