/*
 * Resets a forgotten password in two requests: first a verification code is fetched for the
 * entered phone number, then the phone number, new password and code are sent together. A click on
 * the code button checks the phone format before fetching. startCountdown locks the phone field
 * and the code button and schedules ForgetPswCountdownTask on a Timer, next to a Handler built
 * around this activity. The submit button is enabled only while all four fields hold non-blank
 * text, and a click on it still checks that both password entries match and have at least six
 * characters. Both requests share one lazily created LoadingDialog.
 */
package com.rj.wisp_butler_citizen.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.task.RequestLauncher;
import com.rj.wisp_butler_citizen.dialog.LoadingDialog;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.PhoneUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPswActivity extends Activity implements TextWatcher,
		View.OnClickListener {
	private Button backButton;
	private TextView titleView;
	private EditText verifyCodeEdit,pswEdit,confirmPswEdit;
	EditText phoneEdit;
	private Button findPswButton;
	LoadingDialog loadingDialog;
	Button getVerifyCodeButton;
	int countdown = 60;
	/**
	 * Replaced rather than reused on each startCountdown call; onDestroy cancels the timer.
	 */
	Timer timer = null;
	TimerTask timerTask = null;
	final Handler handler = new ForgetPswCountdownHandler(this);
	
	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.title);
		findPswButton = (Button) findViewById(R.id.find_PswBtn);
		phoneEdit = (EditText) findViewById(R.id.find_phone);
		verifyCodeEdit = (EditText) findViewById(R.id.verify_code_et);
		getVerifyCodeButton = (Button) findViewById(R.id.get_verify_code);
		titleView.setText(getResources().getString(R.string.reset_psw));
		pswEdit = (EditText) findViewById(R.id.psw_et);
		confirmPswEdit = (EditText) findViewById(R.id.confirm_psw_et);
		backButton.setOnClickListener(this);
		getVerifyCodeButton.setOnClickListener(this);
		findPswButton.setOnClickListener(this);
		pswEdit.addTextChangedListener(this);
		confirmPswEdit.addTextChangedListener(this);
		phoneEdit.addTextChangedListener(new ForgetPswTextWatcher(this));
		verifyCodeEdit.addTextChangedListener(this);
	}

	/**
	 * Shows the shared loading dialog, then starts the reset query; the password it receives has
	 * already been trimmed by onClick.
	 */
	private void requestResetPsw(String phone, String psw, String code) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(ForgetPswActivity.this);
		}
		loadingDialog.show();
		RequestLauncher.startQuery(getBaseContext(), new ForgetPswResetCallback(this), phone, psw,
				code);
	}

	/**
	 * Tests the raw, untrimmed text, so a field holding only spaces counts as filled here.
	 */
	private boolean isNotEmpty(EditText editText) {
		return !TextUtils.isEmpty(editText.getText().toString());
	}

	/**
	 * Sends the trimmed phone number; onClick calls this only after PhoneUtils.isPhoneNumber
	 * accepts that same trimmed text.
	 */
	private void requestVerifyCode() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(ForgetPswActivity.this);
		}
		loadingDialog.show();
		RequestLauncher.startFetch(getBaseContext(), new ForgetPswCodeCallback(this), phoneEdit
				.getText().toString().trim());
	}

	/**
	 * Locks the phone field so the number the code went to cannot be edited, and greys out the
	 * code button so no second fetch can start.
	 */
	final void startCountdown() {
		phoneEdit.setEnabled(false);
		getVerifyCodeButton.setBackgroundResource(R.drawable.blank_btn_selector_disable);
		getVerifyCodeButton.setEnabled(false);
		getVerifyCodeButton.setTextColor(getResources().getColor(R.color.color_gray));
		// Any earlier timer and task are cancelled before new ones are made, so a repeated call
		// leaves one schedule running.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		timerTask = new ForgetPswCountdownTask(this);
		// The first run comes after 50 ms and then every 1000 ms, on the Timer's own background
		// thread rather than the UI thread.
		timer.schedule(timerTask, 50, 1000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_forgetpsw);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// A countdown still running stops with the screen.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This watcher serves the code, password and confirmation fields; the phone field has its
		// own watcher. All four are tested after trimming, so a password of three spaces keeps the
		// button disabled.
		if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())
				|| TextUtils.isEmpty(verifyCodeEdit.getText().toString().trim())
				|| TextUtils.isEmpty(pswEdit.getText().toString().trim())
				|| TextUtils.isEmpty(confirmPswEdit.getText().toString().trim())) {
			findPswButton.setBackgroundResource(R.drawable.common_btn_selector_disable);
			findPswButton.setEnabled(false);
			findPswButton.setTextColor(Color.parseColor("#dddddd"));
		} else {
			findPswButton.setBackgroundResource(R.drawable.common_btn_selector_enable);
			findPswButton.setEnabled(true);
			findPswButton.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void hideInput(View v) {
		CommonUtils.hideInput(v, getBaseContext());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_back:
			hideInput(backButton);
			finish();
			break;
		case R.id.get_verify_code:
			hideInput(getVerifyCodeButton);
			if (PhoneUtils.isPhoneNumber(phoneEdit.getText().toString().trim())) {
				requestVerifyCode();
			} else {
				ToastUtil.showSingleToast(getBaseContext(), "手机号码输入有误！");
			}
			break;
		case R.id.find_PswBtn:
			hideInput(findPswButton);
			String phone = phoneEdit.getText().toString().trim();
			String verifyCode = verifyCodeEdit.getText().toString().trim();
			String psw = pswEdit.getText().toString().trim();
			// Equality is tested on the raw text, while the length check and the value sent use
			// trimmed text: "abcdef " in both fields passes and sends "abcdef". An empty field
			// leads to the mismatch message.
			if (isNotEmpty(pswEdit)
					&& isNotEmpty(confirmPswEdit)
					&& pswEdit.getText().toString()
							.equals(confirmPswEdit.getText().toString())) {
				// Six characters after trimming is the minimum, so "abc12" (five) is refused with
				// a toast.
				if (pswEdit.getText().toString().trim().length() < 6) {
					ToastUtil.showSingleToast(getBaseContext(),
							"密码位数不能少于6位");
				} else {
					requestResetPsw(phone, psw, verifyCode);
				}
			} else {
				ToastUtil.showSingleToast(getBaseContext(), "两次密码输入不一致");
			}
			break;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
