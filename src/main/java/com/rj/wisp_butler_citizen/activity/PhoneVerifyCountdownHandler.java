/*
 * Drives the resend countdown on the verify-code button. Each message with what 3 is one tick that
 * lowers the activity's countdownSeconds and relabels the button; other codes are ignored.
 */
package com.rj.wisp_butler_citizen.activity;

import android.os.Handler;
import android.os.Message;

import com.rj.wisp_butler_citizen.R;

class PhoneVerifyCountdownHandler extends Handler {
    final Mine_Login_Register_PhoneActivity activity;

    PhoneVerifyCountdownHandler(Mine_Login_Register_PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                activity.countdownSeconds--;
                // The decrement comes first, so starting from 60 the sixtieth tick reaches 0. At
                // that point the timer and task are stopped and dropped, the count is reset to 60
                // for the next request, and the button is re-enabled with its normal label,
                // background and green text.
                if (activity.countdownSeconds == 0) {
                    activity.countdownTimer.cancel();
                    activity.countdownTimer.purge();
                    activity.countdownTimer = null;
                    activity.countdownTask.cancel();
                    activity.countdownTask = null;
                    activity.getVerifyCodeButton.setText(activity.getResources().getString(R.string.reget_verify_code));
                    activity.countdownSeconds = 60;
                    activity.getVerifyCodeButton.setBackgroundResource(R.drawable.blank_btn_selector_enable);
                    activity.getVerifyCodeButton.setEnabled(true);
                    activity.getVerifyCodeButton.setTextColor(activity.getResources().getColor(R.color.color_green));
                    return;
                }
                activity.getVerifyCodeButton.setText(String.format(activity.getResources().getString(R.string.reget_verify_code_count), activity.countdownSeconds));
                return;
            default:
                return;
        }
    }
}
