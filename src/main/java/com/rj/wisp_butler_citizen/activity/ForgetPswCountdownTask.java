/*
 * Timer task that runs on the Timer's own thread. It only posts a what-3 message to the activity's
 * handler, which does the counting and the button updates on the handler's thread.
 */
package com.rj.wisp_butler_citizen.activity;

import android.os.Message;

import java.util.TimerTask;

class ForgetPswCountdownTask extends TimerTask {
    final ForgetPswActivity activity;

    ForgetPswCountdownTask(ForgetPswActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = this.activity.handler.obtainMessage();
        message.what = 3;
        this.activity.handler.sendMessage(message);
    }
}
