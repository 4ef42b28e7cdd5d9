/*
 * Timer tick that posts a what = 3 message to the activity's countdown handler, so each tick is
 * handled on the handler's thread instead of the timer's.
 */
package com.rj.wisp_butler_citizen.activity;

import android.os.Message;

import java.util.TimerTask;

class PhoneVerifyCountdownTask extends TimerTask {
	final Mine_Login_Register_PhoneActivity activity;

	PhoneVerifyCountdownTask(Mine_Login_Register_PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = activity.countdownHandler.obtainMessage();
		msg.what = 3;
		activity.countdownHandler.sendMessage(msg);
	}
}
