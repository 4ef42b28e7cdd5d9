/*
 * Builds the "mine" tab: it inflates a layout, sends every button click through one onClick
 * dispatcher, and on each resume switches between a logged-in view (name, avatar, role sections,
 * logout button) and a logged-out view, based on the login flag stored in UserPrefs. Network work
 * goes through RequestLauncher, which receives callback objects built around this fragment. The
 * package-visible methods showPersonInfo, showUpdateInfo, logout and setJPushAlias are not called
 * inside this class. onAttach must run before any message is sent, because the handler and the
 * refresh listener both come from the host activity. One LoadingDialog is created lazily and
 * reused by the login-result query, logout and the version check.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rj.http.BulterHttpUtil;
import com.rj.wisp_butler_citizen.AppFlags;
import com.rj.wisp_butler_citizen.ButlerApplication;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.task.RequestLauncher;
import com.rj.wisp_butler_citizen.activity.ChangePswActivity;
import com.rj.wisp_butler_citizen.activity.GridCheckActivity;
import com.rj.wisp_butler_citizen.activity.GridVerify2Activity;
import com.rj.wisp_butler_citizen.activity.HandledActivity;
import com.rj.wisp_butler_citizen.activity.MainActivity;
import com.rj.wisp_butler_citizen.activity.Mine_LoginActivity;
import com.rj.wisp_butler_citizen.activity.Mine_PersonInfoActivity;
import com.rj.wisp_butler_citizen.activity.SettingActivity;
import com.rj.wisp_butler_citizen.activity.SubmitActivity;
import com.rj.wisp_butler_citizen.activity.UseGuideActivity;
import com.rj.wisp_butler_citizen.activity.Wait4HandleActivity;
import com.rj.wisp_butler_citizen.bean.PersonInfo;
import com.rj.wisp_butler_citizen.bean.UpdateInfo;
import com.rj.wisp_butler_citizen.bean.VersionInfo;
import com.rj.wisp_butler_citizen.dialog.LoadingDialog;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ImageOptionsFactory;
import com.rj.wisp_butler_citizen.helper.RefreshCallback;
import com.rj.wisp_butler_citizen.helper.ToastUtil;
import com.rj.wisp_butler_citizen.helper.UpdateManager;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

public class MineFragment extends Fragment implements View.OnClickListener {

	TextView tvUsername;
	ImageView ivLogin;
	private Button btnPersonInfo, btnPointSearch, btnUseGuide, btnUpdate,
			btnExit;
	Button btnLogout;
	DisplayImageOptions imageOptions;
	LoadingDialog loadingDialog;
	TableRow layoutPointRow;
	LinearLayout layoutCitizen, layoutGrid, layoutHandle;
	/**
	 * Host activity seen as a RefreshCallback; set in onAttach and notified from onResume when no
	 * user is logged in.
	 */
	RefreshCallback listener;
	TableRow layoutPersonInfoRow;

	private Button btnCommitWait4, btnCommited, btnVerifyWait4, btnVerified,
			btnCheckWait4, btnChecked, btnHandleWait4, btnHandled;
	private Button btnChangePsw;

	Button btnSet;

	/**
	 * Looks up the common views and registers this fragment as their click listener. The logout
	 * button starts hidden, and onResume shows it again once a user is logged in.
	 */
	private void initViews(View view) {
		this.tvUsername = (TextView) view.findViewById(R.id.mine_username);
		this.ivLogin = (ImageView) view.findViewById(R.id.imgbtn_login);
		this.btnPersonInfo = (Button) view.findViewById(R.id.btn_person_info);
		this.layoutPointRow = (TableRow) view
				.findViewById(R.id.btn_point_tableRow);
		this.layoutPersonInfoRow = (TableRow) view
				.findViewById(R.id.person_info_tableRow);
		this.btnPointSearch = (Button) view
				.findViewById(R.id.btn_point_search);
		this.btnUseGuide = (Button) view.findViewById(R.id.btn_use_guide);
		this.btnUpdate = (Button) view.findViewById(R.id.btn_update);
		this.btnExit = (Button) view.findViewById(R.id.btn_exit);
		this.btnLogout = (Button) view.findViewById(R.id.btn_logout);
		this.btnChangePsw = (Button) view.findViewById(R.id.btn_change_psw);
		this.btnSet = (Button) view.findViewById(R.id.btn_set);
		this.ivLogin.setOnClickListener(this);
		this.btnPersonInfo.setOnClickListener(this);
		this.btnPointSearch.setOnClickListener(this);
		this.btnUseGuide.setOnClickListener(this);
		this.btnUpdate.setOnClickListener(this);
		this.btnExit.setOnClickListener(this);
		this.btnLogout.setOnClickListener(this);
		this.btnLogout.setVisibility(View.GONE);
		this.btnChangePsw.setOnClickListener(this);
		this.btnSet.setOnClickListener(this);

		// 初始化图像设置
		imageOptions = ImageOptionsFactory.getMineOptions();

		// Must come after layoutPointRow, layoutPersonInfoRow and btnSet are found, because
		// initRoleViews may call updateRoleVisibility, which changes all three.
		this.initRoleViews(view);
	}

	/**
	 * Shows the avatar and name, then saves the person to UserPrefs so that later onResume calls
	 * can redraw from the stored copy without a network query. Finally it posts the login cookie
	 * to the host handler.
	 */
	void showPersonInfo(PersonInfo person) {
		ImageLoader.getInstance().displayImage(person.getUserImage(), ivLogin, imageOptions);
		tvUsername.setText(person.getUserName());
		UserPrefs.savePerson(getActivity(), person);
		// 发送信息
		this.sendUserIdMessage(person.getUserId());
	}

	private String assetFileUrl = "file:///android_asset/文件名";

	/**
	 * Copies the version fields into an UpdateInfo and gives it to the shared UpdateManager, which
	 * reports to the host handler. A version number that is not an integer is logged and falls
	 * back to 0; for example "12a" gives versionNum 0.
	 */
	void showUpdateInfo(VersionInfo versionInfo) {
		String versionNumStr = versionInfo.getVersionNum();
		String versionName = versionInfo.getVersionName();
		String versionDes = versionInfo.getVersionDes();
		String fileUrl = versionInfo.getVersionAddr();
		String md5key = versionInfo.getMd5key();
		int versionNum = 0;
		try {
			versionNum = Integer.parseInt(versionNumStr);
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
		UpdateInfo updateInfo = new UpdateInfo(versionNum, versionName,
				versionDes, fileUrl, md5key);
		updateManager = UpdateManager.getInstance(getActivity());
		updateManager.setHandler(this.handler);
		updateManager.checkUpdate(updateInfo, getActivity(), true);
	}

	/**
	 * Comes from MainActivity.getHandler in onAttach. It stays null until then, and
	 * sendUserIdMessage and showUpdateInfo post through it.
	 */
	private Handler handler = null;

	UpdateManager updateManager = null;

	/**
	 * Used by onResume when the stored person has a login flag but no userId, so that the full
	 * profile is fetched again by phone.
	 */
	private void loadPersonInfoByPhone(String phone) {
		RequestLauncher.startQuery(getActivity(), new AvatarCallback(this), phone);
	}

	/**
	 * Opens the change-password screen only when UserPrefs.checkLogin returns false.
	 * openPersonInfo, confirmLogout and SearchFragment's verify and check buttons use the same
	 * guard.
	 */
	private void openChangePsw() {
		if (!UserPrefs.checkLogin(getActivity())) {
			Intent intent = new Intent(getActivity(), ChangePswActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Finds the role sections and the eight role buttons. Their ids have no case in onClick, so
	 * they reach onRoleButtonClick through its default branch.
	 */
	private void initRoleViews(View view) {
		this.layoutCitizen = (LinearLayout) view
				.findViewById(R.id.layout_citizen);
		this.layoutGrid = (LinearLayout) view.findViewById(R.id.layout_grid);
		this.layoutHandle = (LinearLayout) view.findViewById(R.id.layout_handle);
		this.btnCommitWait4 = (Button) view.findViewById(R.id.btn_commit_wait4);
		this.btnCommited = (Button) view.findViewById(R.id.btn_commited);
		this.btnVerifyWait4 = (Button) view
				.findViewById(R.id.btn_verify_wait4);
		this.btnVerified = (Button) view.findViewById(R.id.btn_verifyed);
		this.btnCheckWait4 = (Button) view.findViewById(R.id.btn_check_wait4);
		this.btnChecked = (Button) view.findViewById(R.id.btn_checked);
		this.btnHandleWait4 = (Button) view
				.findViewById(R.id.btn_handle_wait4);
		this.btnHandled = (Button) view.findViewById(R.id.btn_handleed);

		Log.i("wanan",
				"flag="
						+ UserPrefs.loadPerson(getActivity())
								.getLoginFlag());
		// The stored login flag is compared by calling equals on it, so loadPerson must return a
		// person whose flag is not null. The same holds in openLogin and onResume.
		if (UserPrefs.loadPerson(getActivity())
				.getLoginFlag().equals("logined")) {
			this.updateRoleVisibility();
		}

		this.btnCommitWait4.setOnClickListener(this);
		this.btnCommited.setOnClickListener(this);
		this.btnVerifyWait4.setOnClickListener(this);
		this.btnVerified.setOnClickListener(this);
		this.btnCheckWait4.setOnClickListener(this);
		this.btnChecked.setOnClickListener(this);
		this.btnHandleWait4.setOnClickListener(this);
		this.btnHandled.setOnClickListener(this);

	}

	/**
	 * Looks up the login cookie saved for the logged-in phone and posts it to the host handler,
	 * with 6 as the message code and the cookie as its obj. Only null-ness is written to the log.
	 */
	private void sendUserIdMessage(String userId) {
		String phone = UserPrefs
				.getLoggedPhone(getActivity());
		String cookie = BulterHttpUtil.getLoginCookie(phone);
		String info = userId + "," + cookie;
		Log.i("wanan", "cookie=" + (cookie == null ? "null" : "[hidden]"));
		Message m = handler.obtainMessage(6, cookie);
		handler.sendMessage(m);
	}

	/**
	 * Asks for confirmation first. The MineDialogListener built around this fragment handles the
	 * answer.
	 */
	private void confirmLogout() {
		if (!UserPrefs.checkLogin(getActivity())) {
			CommonUtils.showWarnDialog(getActivity(),
					ButlerApplication.getInstance().getString(R.string.string_loginout),
					false, new MineDialogListener(this));
		}
	}

	/**
	 * Each role button opens a list screen and passes a "request" extra that names which list to
	 * show. Each pair of submit, verify and check buttons shares one activity, while the two
	 * handle buttons use separate activities. Ids with no case do nothing.
	 */
	private void onRoleButtonClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_commit_wait4:
			// btnCommitWait4
			intent = new Intent(getActivity(), SubmitActivity.class);
			intent.putExtra("request", "wait4submit");
			startActivity(intent);
			break;
		case R.id.btn_commited:
			// btnCommited
			intent = new Intent(getActivity(), SubmitActivity.class);
			intent.putExtra("request", "submited");
			startActivity(intent);
			break;
		case R.id.btn_verify_wait4:
			// btnVerifyWait4
			intent = new Intent(getActivity(), GridVerify2Activity.class);
			intent.putExtra("request", "wait4verify");
			startActivity(intent);
			break;
		case R.id.btn_verifyed:
			intent = new Intent(getActivity(), GridVerify2Activity.class);
			intent.putExtra("request", "verified");
			startActivity(intent);
			break;
		case R.id.btn_check_wait4:
			// btnCheckWait4
			intent = new Intent(getActivity(), GridCheckActivity.class);
			intent.putExtra("request", "wait4check");
			startActivity(intent);
			break;
		case R.id.btn_checked:
			// btnChecked
			intent = new Intent(getActivity(), GridCheckActivity.class);
			intent.putExtra("request", "checked");
			startActivity(intent);
			break;
		case R.id.btn_handle_wait4:
			// btnHandleWait4
			intent = new Intent(getActivity(), Wait4HandleActivity.class);
			intent.putExtra("request", "wait4handle");
			startActivity(intent);
			break;
		case R.id.btn_handleed:
			// btnHandled
			intent = new Intent(getActivity(), HandledActivity.class);
			intent.putExtra("request", "handled");
			startActivity(intent);
			break;
		}

	}

	/**
	 * Shows the shared loading dialog, then submits the logout for the logged-in phone with a
	 * LogoutCallback built around this fragment.
	 */
	final void logout() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(getActivity());
		}
		loadingDialog.show();
		String phone = UserPrefs.getLoggedPhone(getActivity());
		RequestLauncher.startSubmit(getActivity(), new LogoutCallback(this),
				phone);
	}

	private void openPersonInfo() {
		if (!UserPrefs.checkLogin(getActivity())) {
			Intent intent = new Intent(getActivity(),
					Mine_PersonInfoActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Starts login with request code 1. The result comes back through onActivityResult, which
	 * looks only at the result code and the "phone" extra.
	 */
	private void openLogin() {
		if (UserPrefs.loadPerson(
				getActivity()).getLoginFlag().equals("logined")) {
			ToastUtil.showSingleToast(getActivity(),
					"用户已登录！");
		} else {
			Intent intent = new Intent(getActivity(),
					Mine_LoginActivity.class);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Exit confirmation, used only when no update is running.
	 */
	private void confirmExit() {
		CommonUtils.showWarnDialog(getActivity(), ButlerApplication.getInstance().getString(R.string.string_exit_app), false, new LogoutDialogListener(this));
	}

	/**
	 * Each known userType shows the person-info row and the settings button, plus exactly one
	 * section: citizen for 1, grid for 2, handle for 3. Only type 1 also shows the point row. Any
	 * other value changes nothing, so the views keep whatever the layout or onResume last set.
	 */
	private void updateRoleVisibility() {
		if (AppFlags.userType == 1) {
			layoutPointRow.setVisibility(View.VISIBLE);
			layoutGrid.setVisibility(View.GONE);
			layoutHandle.setVisibility(View.GONE);
			layoutCitizen.setVisibility(View.VISIBLE);
			layoutPersonInfoRow.setVisibility(View.VISIBLE);
			btnSet.setVisibility(View.VISIBLE);
		} else if (AppFlags.userType == 2) {
			layoutPointRow.setVisibility(View.GONE);
			layoutGrid.setVisibility(View.VISIBLE);
			layoutHandle.setVisibility(View.GONE);
			layoutCitizen.setVisibility(View.GONE);
			layoutPersonInfoRow.setVisibility(View.VISIBLE);
			btnSet.setVisibility(View.VISIBLE);
		} else if (AppFlags.userType == 3) {
			layoutPointRow.setVisibility(View.GONE);
			layoutHandle.setVisibility(View.VISIBLE);
			layoutGrid.setVisibility(View.GONE);
			layoutCitizen.setVisibility(View.GONE);
			layoutPersonInfoRow.setVisibility(View.VISIBLE);
			btnSet.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Registers a JPush alias through the application context, and AliasCallback receives the
	 * outcome.
	 */
	final void setJPushAlias() {
		JPushInterface.setAlias(ButlerApplication.getInstance(), "",
				new AliasCallback(this));
	}

	private void openSettings() {
		startActivity(new Intent(getActivity(), SettingActivity.class));
	}

	/**
	 * The update and exit buttons depend on AppFlags.isUpdating. While an update runs, update only
	 * shows a toast, and exit asks whether to cancel the update instead of offering to leave the
	 * app.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_set:
			openSettings();
			break;
		case R.id.imgbtn_login:
			openLogin();
			break;
		case R.id.btn_person_info:
			openPersonInfo();
			break;
		case R.id.btn_change_psw:
			openChangePsw();
			break;
		case R.id.btn_point_search:
			ToastUtil.showSingleToast(getActivity(), getActivity().getString(R.string.in_develop));
			break;
		case R.id.btn_use_guide:
			Intent intent = new Intent(getActivity(), UseGuideActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_update:
			if (AppFlags.isUpdating) {
				ToastUtil.showSingleToast(getActivity(),"正在更新中…");
				return;
			}
			this.checkVersion();
			break;
		case R.id.btn_exit:
			if (AppFlags.isUpdating) {
				confirmCancelUpdate();
				return;
			}
			confirmExit();
			break;
		case R.id.btn_logout:
			confirmLogout();
			break;
		default:
			this.onRoleButtonClick(v);
		}
	}

	/**
	 * Shows the shared loading dialog and starts the version fetch for the logged-in phone with a
	 * VersionCallback built around this fragment.
	 */
	private void checkVersion() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(getActivity());
		}
		loadingDialog.show();
		String phone = UserPrefs.getLoggedPhone(getActivity());
		RequestLauncher.startFetch(getActivity(), new VersionCallback(this), phone, "1");
	}

	public void confirmCancelUpdate() {
		CommonUtils.showWarnDialog(getActivity(),
				ButlerApplication.getInstance().getString(R.string.string_update_cancle), false,
				new LogoutConfirmListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_mine_fragment, container,
				false);
		Log.i("wanan", "MineFragment onCreateView");
		initViews(view);
		return view;
	}

	/**
	 * Runs on every return to the tab. When logged in, a stored person with an empty userId is
	 * queried again by phone; otherwise the stored name and avatar are shown without a request.
	 * When logged out, it hides every role section, tells the host to refresh, and hides the
	 * unread badge.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (UserPrefs.loadPerson(getActivity())
				.getLoginFlag().equals("logined")) {
			this.btnLogout.setVisibility(View.VISIBLE);
			this.updateRoleVisibility();
			if (TextUtils.isEmpty(UserPrefs.loadPerson(getActivity())
					.getUserId())) {
				loadPersonInfoByPhone(UserPrefs
						.loadPerson(getActivity())
						.getPhoneNum());

			} else {
				// 设置显示名字，头像
				this.tvUsername.setText(UserPrefs
						.loadPerson(getActivity()).getUserName());
				ImageLoader.getInstance().displayImage(
						UserPrefs.loadPerson(getActivity())
								.getUserImage(), ivLogin,
						imageOptions);

			}
		} else {
			this.ivLogin.setImageResource(R.drawable.mine_unlogin);
			// 角色布局
			layoutCitizen.setVisibility(View.GONE);
			layoutGrid.setVisibility(View.GONE);
			layoutHandle.setVisibility(View.GONE);
			layoutPointRow.setVisibility(View.GONE);
			layoutPersonInfoRow.setVisibility(View.GONE);
			if (listener != null)
				listener.onRefresh();
			btnSet.setVisibility(View.GONE);
			View tvNumber = null;
			if (getActivity() != null) {
				// The badge lives in the host activity's layout, not in this fragment's view. So
				// it is looked up through getActivity, and only while the fragment is attached.
				tvNumber = getActivity().findViewById(R.id.tv_msg_number);
			}
			// 设置消息数
			if (tvNumber != null && tvNumber.getVisibility() == View.VISIBLE) {
				tvNumber.setVisibility(View.GONE);
			}
			this.tvUsername.setText(getResources().getString(R.string.hintlogin));
			this.btnLogout.setVisibility(View.GONE);
		}
	}

	/**
	 * Ignores the request code. It acts only on result code 1 with a non-empty "phone" extra, so a
	 * cancelled login that returns null data does nothing. On success it shows the loading dialog
	 * and queries the profile with a PersonInfoCallback.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null
				&& !TextUtils.isEmpty(data.getStringExtra("phone"))
				&& resultCode == 1) {
			if (loadingDialog == null) {
				loadingDialog = LoadingDialog.create(getActivity());
			}
			loadingDialog.show();
			RequestLauncher.startQuery(getActivity(), new PersonInfoCallback(this), data.getStringExtra("phone"));
		}
	}

	/**
	 * The host must be both a RefreshCallback and a MainActivity, or one of these casts throws
	 * ClassCastException here. Both fields are set before super.onAttach.
	 */
	@Override
	public void onAttach(Activity act) {
		listener = (RefreshCallback) act;
		handler = ((MainActivity) act).getHandler();
		super.onAttach(act);
	}

}
