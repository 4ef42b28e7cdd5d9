/*
 * Keeps the get-verify-code button in step with the phone field. After each edit it enables the
 * button with green text when the trimmed input is non-empty, and disables it with gray text
 * otherwise.
 */
package com.rj.wisp_butler_citizen.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.rj.wisp_butler_citizen.R;

class PhoneInputWatcher implements TextWatcher {
	final Mine_Login_Register_PhoneActivity activity;

	PhoneInputWatcher(Mine_Login_Register_PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Reads the field's text rather than s. Whitespace-only input such as three spaces trims to
	 * length 0 and leaves the button disabled.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// entered phone num:
		if (activity.phoneEdit.getText().toString().trim().length() > 0) {
			activity.getVerifyCodeButton.setBackgroundResource(R.drawable.blank_btn_selector_enable);
			activity.getVerifyCodeButton.setEnabled(true);
			activity.getVerifyCodeButton.setTextColor(activity.getResources()
					.getColor(R.color.color_green));
		} else {
			activity.getVerifyCodeButton.setBackgroundResource(R.drawable.blank_btn_selector_disable);
			activity.getVerifyCodeButton.setEnabled(false);
			activity.getVerifyCodeButton.setTextColor(activity.getResources()
					.getColor(R.color.color_gray));
		}
	}
}
