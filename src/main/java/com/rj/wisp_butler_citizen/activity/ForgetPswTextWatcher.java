/*
 * Keeps the get-verify-code button in step with the phone field after every edit. The button is
 * enabled, with the enabled background and green text, only while the trimmed phone text is not
 * empty. Otherwise it gets the disabled background and gray text. The other two watcher hooks do
 * nothing.
 */
package com.rj.wisp_butler_citizen.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.rj.wisp_butler_citizen.R;

class ForgetPswTextWatcher implements TextWatcher {
    final ForgetPswActivity activity;

    ForgetPswTextWatcher(ForgetPswActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The field is read again and trimmed, so text that is only spaces, such as "  ", counts
        // as empty.
        if (this.activity.phoneEdit.getText().toString().trim().length() > 0) {
            this.activity.getVerifyCodeButton.setBackgroundResource(R.drawable.blank_btn_selector_enable);
            this.activity.getVerifyCodeButton.setEnabled(true);
            this.activity.getVerifyCodeButton.setTextColor(this.activity.getResources().getColor(R.color.color_green));
        } else {
            this.activity.getVerifyCodeButton.setBackgroundResource(R.drawable.blank_btn_selector_disable);
            this.activity.getVerifyCodeButton.setEnabled(false);
            this.activity.getVerifyCodeButton.setTextColor(this.activity.getResources().getColor(R.color.color_gray));
        }

    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
