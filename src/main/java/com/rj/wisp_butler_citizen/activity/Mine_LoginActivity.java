/*
 * Provides the login form. The phone and password fields are prefilled from the stored person, and
 * the login button is enabled only while both fields are non-blank after trimming. On click, the
 * phone format is checked, a loading dialog is shown and RequestLauncher.startAction is fired with
 * a LoginCallback that holds the entered username and password. The remember-password box mirrors
 * the stored preference, and LoginAutoCheckListener handles its changes. Other buttons open the
 * forgot-password screen or the first registration step, or close the screen.
 */
package com.rj.wisp_butler_citizen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.task.RequestLauncher;
import com.rj.wisp_butler_citizen.bean.PersonInfo;
import com.rj.wisp_butler_citizen.dialog.LoadingDialog;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.PhoneUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

public class Mine_LoginActivity extends Activity implements View.OnClickListener,
		TextWatcher {
	private EditText usernameEdit;
	private EditText passwordEdit;
	private Button backButton;
	private Button loginButton;
	private Button forgetPswButton;
	private Button registerButton;
	/**
	 * Package-visible so helper classes in this package can reach it. It is created on the first
	 * login attempt and reused after that.
	 */
	LoadingDialog loadingDialog;
	private CheckBox rememberCheckBox;

	private void initViews() {
		usernameEdit = (EditText) findViewById(R.id.login_edit_username);
		passwordEdit = (EditText) findViewById(R.id.login_edit_password);
		backButton = (Button) findViewById(R.id.btn_back);
		loginButton = (Button) findViewById(R.id.login_btn);
		forgetPswButton = (Button) findViewById(R.id.login_btn_fgetpsw);
		registerButton = (Button) findViewById(R.id.login_btn_register);
		rememberCheckBox = (CheckBox) findViewById(R.id.checkBox);
		// The button starts disabled; afterTextChanged is the only place that enables it.
		loginButton.setEnabled(false);
		loginButton.setOnClickListener(this);
		forgetPswButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		// The watchers are added before the stored values are set below, so a stored phone and
		// password enable the button right away.
		usernameEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);
		PersonInfo person = UserPrefs.loadPerson(getBaseContext());
		if (person != null) {
			String username = person.getPhoneNum();
			String password = person.getPassword();
			usernameEdit.setText(username);
			passwordEdit.setText(password);
		}
		// The box is checked before its listener is attached, so the initial state does not fire
		// LoginAutoCheckListener.
		rememberCheckBox.setChecked(UserPrefs
				.isRememberPassword(getBaseContext()));
		rememberCheckBox.setOnCheckedChangeListener(new LoginAutoCheckListener(
				Mine_LoginActivity.this));

	}

	/**
	 * 验证登录
	 */
	private void login(String username, String password) {
		// The dialog is created once and shown again for each later attempt; LoginCallback
		// receives the server reply.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(Mine_LoginActivity.this);
		}
		loadingDialog.show();
		RequestLauncher.startAction(getBaseContext(), new LoginCallback(
				Mine_LoginActivity.this, username, password), username,
				password);// 请求接口
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimming means input of only spaces counts as empty, for example "  " keeps the button
		// disabled.
		if (usernameEdit.getText().toString().trim().length() > 0
				&& passwordEdit.getText().toString().trim().length() > 0) {
			loginButton
					.setBackgroundResource(R.drawable.login_btn_shape_selector_enable);
			loginButton.setEnabled(true);
			loginButton.setTextColor(Color.parseColor("#ffffff"));
		} else {
			loginButton
					.setBackgroundResource(R.drawable.login_btn_shape_selector_disable);
			loginButton.setEnabled(false);
			loginButton.setTextColor(getResources().getColor(
					R.color.text_hint_color));
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	// 隐藏键盘
	public void hideInput(View view) {
		CommonUtils.hideInput(view, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			String username = usernameEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString().trim();
			// Only the phone is validated here; the password just has to be non-blank, which the
			// button state already ensures.
			if (PhoneUtils.isPhoneNumber(username)) {
				login(username, password);
				hideInput(loginButton);
			} else {
				ToastUtil.showSingleToast(getBaseContext(), "您输入的手机号格式有误！");
			}
			break;
		case R.id.login_btn_fgetpsw:
			Intent intent = new Intent(getApplicationContext(),ForgetPswActivity.class);
			startActivity(intent);
			break;
		case R.id.login_btn_register:
			Intent registerIntent = new Intent(getApplicationContext(),Mine_Login_Register_PhoneActivity.class);
			startActivity(registerIntent);
			break;
		case R.id.btn_back:
			finish();
			hideInput(backButton);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login);
		initViews();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
