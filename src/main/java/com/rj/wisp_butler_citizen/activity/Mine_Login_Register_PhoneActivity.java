/*
 * Runs the first registration step. The user enters a phone number, requests a verification code,
 * types the code and submits it. Listener classes in this package receive this activity and call
 * sendVerifyCode, startCountdown and verifyCode, and each request reports to its own callback
 * class while a shared loading dialog is shown. The countdown is a Timer running
 * PhoneVerifyCountdownTask every second; it shares `countdownSeconds` and posts through
 * `countdownHandler`. A "phone" extra, sent when returning from the second step, prefills the
 * number.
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

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.task.RequestLauncher;
import com.rj.wisp_butler_citizen.dialog.LoadingDialog;
import com.rj.wisp_butler_citizen.helper.CommonUtils;

import java.util.Timer;
import java.util.TimerTask;

public class Mine_Login_Register_PhoneActivity extends Activity implements
		TextWatcher {


	Button backButton;
	EditText phoneEdit, verifyCodeEdit;
	Button nextButton;

	Button getVerifyCodeButton;

	LoadingDialog loadingDialog;
	private String phone = "";

	/**
	 * Package-visible so the countdown task and handler can read and change it; it starts at 60.
	 */
	int countdownSeconds =60;

	Timer countdownTimer = null;

	TimerTask countdownTask = null;

	/**
	 * Created on the main thread during construction, so messages posted from the Timer's
	 * background thread run on the UI thread.
	 */
	final Handler countdownHandler = new PhoneVerifyCountdownHandler(this);

	/**
	 * 初始化控件
	 */
	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		verifyCodeEdit = (EditText) findViewById(R.id.verify_code_et);
		phoneEdit = (EditText) findViewById(R.id.phone_et);
		nextButton = (Button) findViewById(R.id.btn_next);
		getVerifyCodeButton = (Button) findViewById(R.id.get_verify_code);
		nextButton.setEnabled(false);
		// The phone field has its own watcher, PhoneInputWatcher, while the code field uses this
		// activity's afterTextChanged.
		phoneEdit.addTextChangedListener(new PhoneInputWatcher(this));
		verifyCodeEdit.addTextChangedListener(this);
		String value = getIntent().getStringExtra("phone");
		// Set after the watchers are attached, so a prefilled number is processed like typed
		// input.
		if (!TextUtils.isEmpty(value)) {
			phoneEdit.setText(value);
		}
	}

	/**
	 * 给各控件添加单击事件监听器
	 */
	private void initListeners() {
		// 返回
		backButton.setOnClickListener(new PhoneCloseListener(this));
		// 获取验证码
		getVerifyCodeButton.setOnClickListener(new PhoneNumberCheckListener(this));
		//提交验证码
		nextButton.setOnClickListener(new PhoneRegisterClickListener(this));
	}

	/**
	 * 验证验证码
	 */
	final void verifyCode(String phone, String verifyCode) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(Mine_Login_Register_PhoneActivity.this);
		}
		loadingDialog.show();
		// Sends the phone and code given by the caller; PhoneVerifyCallback handles the reply.
		RequestLauncher.startUpdate(getBaseContext(), new PhoneVerifyCallback(
				Mine_Login_Register_PhoneActivity.this), phone, verifyCode);
	}

	/**
	 * 发送请求获取验证码
	 */
	final void sendVerifyCode() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(Mine_Login_Register_PhoneActivity.this);
		}
		loadingDialog.show();
		// The number is read from the field at call time, trimmed; PhoneRegisterCallback handles
		// the reply.
		RequestLauncher.startFetch(getBaseContext(),
				new PhoneRegisterCallback(Mine_Login_Register_PhoneActivity.this),
				phoneEdit.getText().toString().trim());
	}

	/**
	 * 开始倒计时，每隔一秒执行一次计时任务
	 */
	final void startCountdown() {
		// The phone field and the code button are disabled here, and nothing in this method
		// re-enables them.
		phoneEdit.setEnabled(false);
		getVerifyCodeButton
				.setBackgroundResource(R.drawable.blank_btn_selector_disable);
		getVerifyCodeButton.setEnabled(false);
		getVerifyCodeButton
				.setTextColor(getResources().getColor(R.color.color_gray));
		// The old timer and task are cancelled before new ones are made, so two countdowns never
		// tick together.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		countdownTimer = new Timer();
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		countdownTask = new PhoneVerifyCountdownTask(this);
		// The first tick comes after 50 ms, then one every 1000 ms.
		countdownTimer.schedule(countdownTask, 50, 1000);
	}

	@Override
	protected void onDestroy() {
		// A countdown still running stops with the screen.
		if (countdownTimer != null) {
			// Timer.cancel drops all scheduled runs; a run already in progress still finishes.
			countdownTimer.cancel();
		}
		super.onDestroy();
	}

	/* ---------------------TextWatch接口实现-------------------------- */
	@Override
	public void afterTextChanged(Editable s) {
		// Both the phone and the code must be non-blank after trimming for the next button to be
		// enabled.
		if (phoneEdit.getText().toString().trim().length() > 0
				&& verifyCodeEdit.getText().toString().trim().length() > 0) {
			nextButton.setBackgroundResource(R.drawable.common_btn_selector_enable);
			nextButton.setEnabled(true);
			nextButton.setTextColor(Color.parseColor("#ffffff"));
		} else {
			nextButton.setBackgroundResource(R.drawable.common_btn_selector_disable);
			nextButton.setEnabled(false);
			nextButton.setTextColor(Color.parseColor("#dddddd"));
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/* ---------------隐藏键盘-------------------------------- */
	public void hideInput(View view) {
		CommonUtils.hideInput(view, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_register_phone);
		initViews();
		initListeners();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
