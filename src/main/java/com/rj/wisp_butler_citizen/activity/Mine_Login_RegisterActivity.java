/*
 * Runs the second registration step. The phone number comes from the "phone" extra and is shown in
 * a disabled field. The register button is enabled only while the password and confirmation fields
 * are non-blank after trimming. RegisterSubmitListener and RegisterBackListener are given this
 * activity and call back into its package-visible methods. doRegister sends the trimmed form
 * values with the current user type, and back navigation reopens the phone step with the number so
 * it is prefilled.
 */
package com.rj.wisp_butler_citizen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rj.wisp_butler_citizen.AppFlags;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.task.RequestLauncher;
import com.rj.wisp_butler_citizen.dialog.LoadingDialog;
import com.rj.wisp_butler_citizen.helper.CommonUtils;

public class Mine_Login_RegisterActivity extends Activity implements
		TextWatcher {

	/**
	 * This is read from the intent in onCreate before initViews, which writes it into the phone
	 * field.
	 */
	private String phone;
	Button backButton;
	private EditText nicknameEdit, phoneEdit, emailEdit;
	EditText pswEdit, confirmPswEdit, weChatEdit;
	Button registerButton;

	LoadingDialog loadingDialog;

	/**
	 * 给各控件添加单击事件监听器
	 */
	private void initListeners() {
		// 返回
		backButton.setOnClickListener(new RegisterBackListener(this));
		registerButton.setOnClickListener(new RegisterSubmitListener(this));
	}

	/**
	 * 判断控件是否为空
	 * 
	 * @param editText
	 *            判断的控件
	 * @return 为空为false不为空为true
	 */
	final boolean isFilled(EditText editText) {
		// The text is not trimmed, so "  " counts as filled, unlike the trimmed check in
		// afterTextChanged.
		return TextUtils.isEmpty(editText.getText().toString()) ? false : true;
	}

	/**
	 * 发送注册请求
	 */
	final void doRegister() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(Mine_Login_RegisterActivity.this);
		}
		loadingDialog.show();
		// Arguments go in this order: nickname, password, phone, user type as text, WeChat, and an
		// empty string, all trimmed where read. The confirmation and email fields are not sent.
		// RegisterCallback receives the reply.
		RequestLauncher.startQuery(getBaseContext(),
				new RegisterCallback(Mine_Login_RegisterActivity.this),
				nicknameEdit.getText().toString().trim(), pswEdit.getText()
						.toString().trim(), phoneEdit.getText().toString()
						.trim(), String.valueOf(AppFlags.userType), weChatEdit
						.getText().toString().trim(),
				"");
	}

	/**
	 * 绑定控件
	 */
	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		nicknameEdit = (EditText) findViewById(R.id.nickname_et);
		pswEdit = (EditText) findViewById(R.id.psw_et);
		confirmPswEdit = (EditText) findViewById(R.id.confirm_psw_et);
		weChatEdit = (EditText) findViewById(R.id.weichat_et);
		phoneEdit = (EditText) findViewById(R.id.phone_et);
		// 手机号设置灰色不可点击
		phoneEdit.setEnabled(false);
		phoneEdit.setText(phone);
		emailEdit = (EditText) findViewById(R.id.email_et);
		registerButton = (Button) findViewById(R.id.btn_register);

		// 注册按钮灰色
		registerButton.setEnabled(false);

		// All four watched fields re-run afterTextChanged, although only the password and
		// confirmation decide the button state. The WeChat field is not watched.
		emailEdit.addTextChangedListener(Mine_Login_RegisterActivity.this);
		nicknameEdit.addTextChangedListener(Mine_Login_RegisterActivity.this);
		pswEdit.addTextChangedListener(Mine_Login_RegisterActivity.this);
		confirmPswEdit.addTextChangedListener(Mine_Login_RegisterActivity.this);
	}

	/**
	 * 回到上一页，并带回电话号码
	 */
	final void returnToPhone() {
		// Starts a new phone-step screen carrying the number, which that screen puts into its
		// phone field, and then finishes this one.
		Intent intentBack = new Intent(Mine_Login_RegisterActivity.this,
				Mine_Login_Register_PhoneActivity.class);
		intentBack.putExtra("phone", phoneEdit.getText().toString().trim());
		startActivity(intentBack);
		finish();
	}

	/* ---------------------TextWatch接口实现-------------------------- */
	@Override
	public void afterTextChanged(Editable s) {
		if (pswEdit.getText().toString().trim().length() > 0
				&& confirmPswEdit.getText().toString().trim().length() > 0) {
			registerButton.setBackgroundResource(R.drawable.common_btn_selector_enable);
			registerButton.setEnabled(true);
			registerButton.setTextColor(Color.parseColor("#ffffff"));
		} else {
			registerButton.setBackgroundResource(R.drawable.common_btn_selector_disable);
			registerButton.setEnabled(false);
			registerButton.setTextColor(Color.parseColor("#dddddd"));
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

	// 返回键处理
	@Override
	public void onBackPressed() {
		// returnToPhone starts the phone step and finishes this screen before super handles the
		// back press.
		returnToPhone();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_register);
		phone = getIntent().getStringExtra("phone");
		initViews();
		initListeners();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
