/*
 * Runs the app's main screen: four tabs swap a new fragment into the frame, and a centre add
 * button opens the report screen. onCreate binds the views, clicks the home tab, tries a
 * stored-credential login, asks the server for a version check and registers a broadcast receiver,
 * in that order. The `handler` is handed to UpdateManager and LoginHelper so their results return
 * to this activity. Fragments register listeners in `callbacks` under a result-type key, and
 * onActivityResult routes returned rows or full refreshes to them. The add button's icon and
 * clickability follow `AppFlags.userType` and are re-applied on every resume and on each
 * onRefresh.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.rj.wisp_butler_citizen.AppFlags;
import com.rj.wisp_butler_citizen.ButlerApplication;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.task.RequestLauncher;
import com.rj.wisp_butler_citizen.bean.PersonInfo;
import com.rj.wisp_butler_citizen.bean.UpdateInfo;
import com.rj.wisp_butler_citizen.bean.VersionInfo;
import com.rj.wisp_butler_citizen.fragment.HomePageFragment;
import com.rj.wisp_butler_citizen.fragment.MessageFragment;
import com.rj.wisp_butler_citizen.fragment.MineFragment;
import com.rj.wisp_butler_citizen.fragment.SearchFragment;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.LoginHelper;
import com.rj.wisp_butler_citizen.helper.RefreshCallback;
import com.rj.wisp_butler_citizen.helper.UpdateManager;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends FragmentActivity implements View.OnClickListener,
		RefreshCallback {
	private FrameLayout frameLayout;
	private CheckedTextView homeTab;
	private CheckedTextView checkTab;
	private CheckedTextView mineTab;
	private CheckedTextView messageTab;
	private ImageView addButton;
	private FragmentManager fragmentManager;
	/**
	 * Holds the fragment made by the latest tab click; onResume checks its type before giving it
	 * arguments.
	 */
	private Fragment currentFragment;
	// 记录上一次点击返回的时间
	private long lastBackPressTime = 0;

	/**
	 * Keys are result types as strings, such as "2", which match the "resultType" extra compared
	 * in onActivityResult.
	 */
	private Map<String, CompletionListener> callbacks = new HashMap<String, CompletionListener>();
	private TextView messageCountView;
	private UpdateManager updateManager = null;

	/**
	 * Created during construction on the main thread, so messages posted to it run on the UI
	 * thread.
	 */
	final Handler handler = new MainHandler(this);
	private MessageReceiver messageReceiver;

	/**
	 * commitAllowingStateLoss lets a swap requested after the state is saved go through instead of
	 * throwing; such a swap may be lost if the activity is recreated.
	 */
	private void replaceFragment(Fragment fragment) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.frame, fragment);
		ft.commitAllowingStateLoss();
	}

	/**
	 * 切换选中状态
	 * 
	 * @param checkedView
	 *            需要选中的view
	 */
	private void selectTab(View checkedView) {
		// Clears all four tabs before checking the new one, so exactly one appears selected; the
		// view passed in must be a CheckedTextView.
		homeTab.setChecked(false);
		checkTab.setChecked(false);
		mineTab.setChecked(false);
		messageTab.setChecked(false);

		((CheckedTextView) checkedView).setChecked(true);
	}

	/**
	 * Turns the server's version fields into an UpdateInfo. A version string that is not an
	 * integer, such as "12a", is logged and leaves the number at 0. Progress and results of the
	 * update are reported through `handler`.
	 */
	void startUpdate(VersionInfo versionInfo) {
		String newVerNum = versionInfo.getVersionNum();
		String verName = versionInfo.getVersionName();
		String des = versionInfo.getVersionDes();
		String url = versionInfo.getVersionAddr();
		String md5sum = versionInfo.getMd5key();
		int verNum = 0;
		try {
			verNum = Integer.parseInt(newVerNum);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		UpdateInfo info = new UpdateInfo(verNum, verName, des, url, md5sum);
		updateManager = UpdateManager.getInstance(getBaseContext());
		updateManager.setHandler(handler);
		updateManager.checkUpdate(info, this, false);
	}

	private void initDefaultTab() {
		// This must be set before performClick, because the click runs onClick at once and
		// replaceFragment uses fragmentManager.
		fragmentManager = getSupportFragmentManager();
		homeTab.performClick();
	}

	private void initViews() {
		frameLayout = (FrameLayout) findViewById(R.id.frame);
		homeTab = (CheckedTextView) findViewById(R.id.tv_homepage);
		checkTab = (CheckedTextView) findViewById(R.id.tv_check);
		mineTab = (CheckedTextView) findViewById(R.id.tv_mine);
		messageTab = (CheckedTextView) findViewById(R.id.tv_message);
		addButton = (ImageView) findViewById(R.id.iv_add);
		homeTab.setOnClickListener(this);
		checkTab.setOnClickListener(this);
		mineTab.setOnClickListener(this);
		messageTab.setOnClickListener(this);
		addButton.setOnClickListener(this);
		messageCountView = (TextView) findViewById(R.id.tv_msg_number);
	}

	/**
	 * 从本地数据中获取个人信息，自动登录
	 */
	private void autoLogin() {
		// A login is attempted only when auto-login is enabled and both the stored phone and the
		// stored password are non-empty. This activity is passed as the RefreshCallback, so
		// onRefresh runs as part of the login flow.
		boolean isAutoLogin = UserPrefs.isAutoLogin(getBaseContext());
		if (isAutoLogin) {
			PersonInfo person = UserPrefs.loadPerson(getBaseContext());
			String username = person.getPhoneNum();
			String psw = person.getPassword();
			if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(psw)) {
				LoginHelper.authenticate(this, username, psw, person, this,
						handler);
			}
		}
	}

	final void refreshMessageCount() {
		// Shows the stored count as text, for example 3 becomes "3". onResume calls this only when
		// the count is non-zero, and the message tab hides the badge again.
		int number = UserPrefs.getNewMsgCount(getBaseContext());
		messageCountView.setText(number + "");
		messageCountView.setVisibility(View.VISIBLE);
	}

	/**
	 * 根据当前状态更新报告按钮
	 */
	private void updateAddButton() {
		// Types 2 and 3 grey out the button and make it unclickable; 1 and any other value keep it
		// active.
		switch (AppFlags.userType) {
		case 1:
			addButton.setImageResource(R.drawable.menu_add);
			addButton.setClickable(true);
			break;
		case 2:
			addButton.setImageResource(R.drawable.menu_add_normal);
			addButton.setClickable(false);
			break;
		case 3:
			addButton.setImageResource(R.drawable.menu_add_normal);
			addButton.setClickable(false);
			break;
		default:
			addButton.setImageResource(R.drawable.menu_add);
			addButton.setClickable(true);
			break;
		}

	}

	/**
	 * 以登录手机号发起检查请求
	 */
	private void checkVersion() {
		// The request carries the logged-in phone and the constant "1"; VersionCheckCallback
		// receives the reply.
		RequestLauncher.startFetch(this.getBaseContext(),
				new VersionCheckCallback(MainActivity.this),
				UserPrefs.getLoggedPhone(getBaseContext()),
				"1");
	}

	/**
	 * 注册消息接收通道
	 */
	public void registerMessageReceiver() {
		messageReceiver = new MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		// The receiver listens only for this one custom action at the highest priority; onDestroy
		// unregisters it.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
		registerReceiver(messageReceiver, filter);
	}

	public void addCallback(String key, CompletionListener callback) {
		// A listener already stored under any key is not added again, so it keeps its first key. A
		// different listener put under an existing key replaces the old one.
		if (!callbacks.containsValue(callback)) {
			callbacks.put(key, callback);
		}
	}

	@Override
	public void onRefresh() {
		updateAddButton();
	}

	/**
	 * 当正在进行升级过程中，按返回键的提示
	 */
	public void showUpdateCancelDialog() {
		CommonUtils.showWarnDialog(this, ButlerApplication.getInstance()
				.getString(R.string.string_update_cancle), false,
				new UpdateCancelDialogListener(MainActivity.this));
	}

	/**
	 * 获取handler
	 */
	public Handler getHandler() {
		return this.handler;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK result must carry an Intent, because the extras are read from data without a
		// null check. Example: if isFromLogin is true, resultType is 2 and callPosition is 5, the
		// listener under "2" gets onResult(5, …) and every other listener gets onComplete. If
		// isFromLogin is false, only "2" gets onResult.
		if (resultCode == RESULT_OK) {
			boolean isFromLogin = data
					.getBooleanExtra("isFromLogin", false);
			int resultType = data
					.getIntExtra("resultType", 0);
			int position = data
					.getIntExtra("callPosition", -1);
			boolean isPraise = data.getBooleanExtra(
					"isPraise", false);
			String praiseNum = data
					.getStringExtra("praisenum");
			// 从登录页面返回时，通知所有调用登陆页面的地方刷新相应的页面
			if (isFromLogin) {
				for (String key : callbacks.keySet()) {
					CompletionListener callback = callbacks.get(key);
					// position is a row of resultType's list; the other lists only redraw
					if (callback != null && key.equals(resultType + "")) {
						callback.onResult(position, isPraise, praiseNum);
					} else if (callback != null) {
						callback.onComplete();
					}
				}
			}
			// 否则只通知resultType对应的页面刷新相应的item
			else if (callbacks.containsKey(resultType + "")) {
				CompletionListener callback = callbacks.get(resultType + "");
				if (callback != null) {
					callback.onResult(position, isPraise, praiseNum);
				}
			}
		} else if (resultCode == 1) {
			for (String key : callbacks.keySet()) {
				CompletionListener callback = callbacks.get(key);
				if (callback != null) {
					callback.onComplete();
				}
			}
		}
		// The call to super still runs, so the support library can route results for requests
		// started by fragments.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Each tab click builds a new fragment instance, so the previous tab's fragment and its
		// state are replaced rather than reused.
		switch (v.getId()) {
		// 首页
		case R.id.tv_homepage:
			selectTab(v);
			currentFragment = new HomePageFragment();
			replaceFragment(currentFragment);
			break;
		// 我的
		case R.id.tv_mine:
			selectTab(v);
			currentFragment = new MineFragment();
			replaceFragment(currentFragment);
			break;
		// 添加
		case R.id.iv_add:
			// The report screen opens only when UserPrefs.checkLogin returns false.
			if (!UserPrefs.checkLogin(this)) {
				startActivity(new Intent(this, Case_ReportActivity.class));
			}
			break;
		// 查询
		case R.id.tv_check:
			selectTab(v);
			currentFragment = new SearchFragment();
			replaceFragment(currentFragment);
			break;
		// 消息
		case R.id.tv_message:
			selectTab(v);
			currentFragment = new MessageFragment();
			// A visible badge means unread messages. The badge is hidden, the stored count is
			// reset to 0 and the fragment gets isWarn=true before it is committed.
			if (messageCountView.getVisibility() == View.VISIBLE) {
				messageCountView.setVisibility(View.GONE);
				UserPrefs.saveNewMsgCount(getBaseContext(), 0);
				Bundle args = new Bundle();
				args.putBoolean("isWarn", true);
				((MessageFragment) currentFragment).setArguments(args);
			}
			replaceFragment(currentFragment);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置主页面
		setContentView(R.layout.activity_main);
		// 获取控件
		initViews();
		// 初始化默认选择tab
		initDefaultTab();
		// 自动登录
		autoLogin();
		// 发起检查请求
		checkVersion();
		// 注册消息接收通道
		registerMessageReceiver();
	}

	@Override
	protected void onDestroy() {
		if (callbacks != null || !callbacks.isEmpty()) {
			callbacks.clear();
		}
		if (messageReceiver != null) {
			// This unregisters the receiver that registerMessageReceiver registered.
			unregisterReceiver(messageReceiver);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returns true and consumes the key when a toast or dialog is shown; otherwise the result
		// comes from super.
		boolean status = true;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			long curTime = System.currentTimeMillis();
			// Exiting needs two presses within 2000 ms. Example: a press at t=10000 shows the
			// toast and records 10000. A press at t=11500 differs by 1500, so it passes this check
			// and, unless an update is running, exits.
			if (curTime - lastBackPressTime > 2000) {
				Toast toast = Toast.makeText(this, "再按一次退出程序",
						Toast.LENGTH_SHORT);
				toast.show();
				lastBackPressTime = curTime;
				break;
			}
			if (AppFlags.isUpdating) {
				showUpdateCancelDialog();
				break;
			}
			// After finishing, control falls through to default with no break.
			ButlerApplication.getInstance().stopLocation();
			UserPrefs.saveLoginFlag(this, "unlogin");
			finish();
			// 退出后继续交给父类处理
		default:
			status = super.onKeyUp(keyCode, event);
			break;
		}
		return status;
	}

	@Override
	protected void onPause() {
		// The flag is true only between this activity's onResume and onPause.
		AppFlags.isLoggedIn = false;
		// JPush统计
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		AppFlags.isLoggedIn = true;
		// JPush统计
		JPushInterface.onResume(this);
		// This runs on every resume, so a userType change made while another screen was in front
		// shows on the button.
		updateAddButton();
		super.onResume();
		if (UserPrefs.getNewMsgCount(getBaseContext()) != 0) {
			refreshMessageCount();
		}
		Intent intent = getIntent();
		boolean isFromReceiver = intent.getBooleanExtra(
				"isFromReceiver", false);
		// The extra is removed so the jump to the message tab happens once per intent, not on
		// every later resume.
		intent.removeExtra("isFromReceiver");
		// 推送过来，跳到消息页面
		if (isFromReceiver) {
			// performClick runs onClick synchronously, so currentFragment is already the new
			// MessageFragment. isWarn is then set to true even if the badge was not showing.
			messageTab.performClick();
			if (currentFragment != null
					&& currentFragment instanceof MessageFragment) {
				Bundle args = new Bundle();
				args.putBoolean("isWarn", true);
				((MessageFragment) currentFragment).setArguments(args);
			}
		}

	}

	final TagAliasCallback tagAliasCallback = new MainAliasCallback(this);

}
