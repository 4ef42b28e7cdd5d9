/*
 * Shows one push-notification checkbox that defaults to checked when nothing is stored. Each
 * change is committed to preferences first. Then JPush is resumed and the alias is set again
 * through SettingAliasCallback, or JPush is stopped.
 */
package com.rj.wisp_butler_citizen.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.rj.http.BulterHttpUtil;
import com.rj.wisp_butler_citizen.ButlerApplication;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

/**
 * 设置：推送消息开关。开关状态存于 "info_swith"/"isOpen"（登录时据此决定是否恢复推送）。
 */
public class SettingActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private Button backButton;
	private TextView titleView;
	CheckBox pushSwitch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_setting);
		backButton = (Button) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.setting_title);
		pushSwitch = (CheckBox) findViewById(R.id.push_switch);
		// The stored state is applied before the listener is registered, so opening the screen
		// saves nothing and calls no JPush method.
		pushSwitch.setChecked(getSharedPreferences("info_swith", MODE_PRIVATE).getBoolean("isOpen", true));
		backButton.setOnClickListener(this);
		pushSwitch.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button uses this activity as its click listener.
		finish();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferences.Editor editor = getSharedPreferences("info_swith", MODE_PRIVATE).edit();
		editor.putBoolean("isOpen", isChecked);
		// commit() writes synchronously, so the new state is stored before the push calls below.
		editor.commit();
		if (isChecked) {
			// 开启推送，并重新设置别名（与登录后相同，使用登录cookie）
			JPushInterface.resumePush(ButlerApplication.getInstance());
			// The alias is the login cookie built from the phone number UserPrefs reports as
			// logged in.
			String cookie = BulterHttpUtil.getLoginCookie(UserPrefs.getLoggedPhone(this));
			JPushInterface.setAlias(ButlerApplication.getInstance(), cookie, new SettingAliasCallback(this));
		} else {
			JPushInterface.stopPush(ButlerApplication.getInstance());
		}
	}
}
