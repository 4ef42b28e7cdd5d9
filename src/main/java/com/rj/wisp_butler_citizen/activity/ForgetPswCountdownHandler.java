/*
 * Runs the countdown on the get-verify-code button. Each message with what 3, posted by
 * ForgetPswCountdownTask, takes one from the activity's countdown and relabels the button with the
 * count that is left. When the count reaches 0, the timer and its task are stopped and dropped.
 * The button is then turned back on with the re-get label and green text.
 */
package com.rj.wisp_butler_citizen.activity;

import android.os.Handler;
import android.os.Message;

import com.rj.wisp_butler_citizen.R;

class ForgetPswCountdownHandler extends Handler {
    final ForgetPswActivity activity;

    ForgetPswCountdownHandler(ForgetPswActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 3:
                --this.activity.countdown;
                // A cancelled Timer or TimerTask cannot be scheduled again, so both are nulled
                // here. The count goes back to 60 for the next run.
                if (this.activity.countdown == 0) {
                    this.activity.timer.cancel();
                    this.activity.timer.purge();
                    this.activity.timer = null;
                    this.activity.timerTask.cancel();
                    this.activity.timerTask = null;
                    this.activity.getVerifyCodeButton.setText(this.activity.getResources().getString(R.string.reget_verify_code));
                    this.activity.countdown = 60;
                    this.activity.getVerifyCodeButton.setBackgroundResource(R.drawable.blank_btn_selector_enable);
                    this.activity.getVerifyCodeButton.setEnabled(true);
                    this.activity.getVerifyCodeButton.setTextColor(this.activity.getResources().getColor(R.color.color_green));
                } else {
                    // The count is put into the format string; the first tick from 60 shows 59.
                    this.activity.getVerifyCodeButton.setText(String.format(this.activity.getResources().getString(R.string.reget_verify_code_count), this.activity.countdown));
                }
            default:
        }
    }
}
