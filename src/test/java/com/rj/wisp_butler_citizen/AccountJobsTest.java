/*
 * Robolectric tests that drive the account screens end to end against a local HTTP server started
 * before each test. They cover login from the Mine tab of MainActivity, auto-login at start,
 * SMS-code registration and password reset, password change, profile editing, avatar upload,
 * logout and exit. Each test acts through the TestSupport helpers (click, type, follow, onTop,
 * settle). It then checks views, toasts, the prefs kept by UserPrefs, and server state read back
 * through BulterHttpUtil or the server's access log. AppFlags.userType is static and shared by all
 * tests, so setUp resets it; screens whose countdown is running are collected and torn down after
 * each test.
 */
package com.rj.wisp_butler_citizen;

import static com.rj.wisp_butler_citizen.TestSupport.click;
import static com.rj.wisp_butler_citizen.TestSupport.confirmDialog;
import static com.rj.wisp_butler_citizen.TestSupport.follow;
import static com.rj.wisp_butler_citizen.TestSupport.onTop;
import static com.rj.wisp_butler_citizen.TestSupport.settle;
import static com.rj.wisp_butler_citizen.TestSupport.text;
import static com.rj.wisp_butler_citizen.TestSupport.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rj.common.config.Config;
import com.rj.http.BulterHttpUtil;
import com.rj.wisp_butler_citizen.activity.ChangePswActivity;
import com.rj.wisp_butler_citizen.activity.ForgetPswActivity;
import com.rj.wisp_butler_citizen.activity.MainActivity;
import com.rj.wisp_butler_citizen.activity.Mine_LoginActivity;
import com.rj.wisp_butler_citizen.activity.Mine_Login_RegisterActivity;
import com.rj.wisp_butler_citizen.activity.Mine_Login_Register_PhoneActivity;
import com.rj.wisp_butler_citizen.activity.Mine_PersonInfoActivity;
import com.rj.wisp_butler_citizen.bean.PersonInfo;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.ReplacementServer;

/** Issue 5: the account jobs, each from MainActivity's Mine tab against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	/**
	 * These are the phones of three accounts the server knows, one per role, all sharing one
	 * password. The tests expect GRID to log in as userType 2, HANDLER as 3, and a logged-out app
	 * to be at 1.
	 */
	static final String CITIZEN = "13800000001", GRID = "13800000002", HANDLER = "13800000003", PWD = "123456";

	@Before
	public void setUp() {
		// The server must be up before any screen is built, because MainActivity can log in by
		// itself while starting (see autoLoginAtStartRestoresTheRole).
		TestSupport.startServer();
		AppFlags.userType = 1; // each cold start begins as citizen (WelcomeRedirectTask)
	}

	/** Screens whose code countdown runs: they end with the test, as the system ends them, so no tick reaches the next test. */
	private final List<ActivityController<?>> countdownScreens = new ArrayList<ActivityController<?>>();

	@After
	public void endCountdownScreens() {
		for (ActivityController<?> screen : countdownScreens) {
			// Each tracked controller is taken through pause, stop and destroy in that order, the
			// same order the system would use to close a visible screen.
			screen.pause().stop().destroy();
		}
	}

	/**
	 * Kept in a field so that logInFromMine can pause and later resume the same controller that
	 * openMine built.
	 */
	ActivityController<MainActivity> mainScreen;

	/** A cold start of MainActivity (on top from the first frame, as after the splash), then the Mine tab. */
	MainActivity openMine() {
		mainScreen = Robolectric.buildActivity(MainActivity.class);
		// onTop is applied before setup(), so the activity's very first lifecycle callbacks
		// already run with it counted as the top screen.
		MainActivity main = onTop(mainScreen.get());
		mainScreen.setup();
		// settle runs before the tab click, so work started during startup has completed; the
		// auto-login tests depend on this.
		settle();
		click(main, R.id.tv_mine);
		return main;
	}

	/** Mine tab avatar, the login screen, and its result handed back as the system would. */
	MainActivity logInFromMine(String phone, String password) {
		MainActivity main = openMine();
		click(main, R.id.imgbtn_login);
		// The intent is only peeked, so it stays queued for follow to open. The reference is kept
		// so receiveResult can answer this exact request.
		Intent request = shadowOf(main).peekNextStartedActivity();
		// MainActivity is paused while the login screen is in front and resumed after the result
		// arrives, the same sequence the system would give it.
		mainScreen.pause();
		Mine_LoginActivity login = follow(main, Mine_LoginActivity.class);
		type(login, R.id.login_edit_username, phone);
		type(login, R.id.login_edit_password, password);
		click(login, R.id.login_btn);
		// A successful login finishes its screen, so a refused login stops the test here.
		assertTrue(login.isFinishing());
		onTop(main);
		// The result code and intent that the login screen set are handed back against the
		// original request, as onActivityResult would receive them.
		shadowOf(main).receiveResult(request, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		mainScreen.resume();
		settle();
		return main;
	}

	static boolean shown(Activity activity, int id) {
		// If the id is missing from the layout, findViewById gives null and the test fails with a
		// NullPointerException.
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The server's access log holds the logins and no password: passwords travel in the request body. */
	static void assertNoPasswordInUrls() {
		String log = ReplacementServer.accessLog().toString();
		// At least one login must be in the log, or the check below would pass on an empty log.
		assertTrue(log, log.contains("method=login"));
		// (?s) lets . match line breaks, so a password=, oldPass= or newPass= parameter anywhere
		// in a multi-line log fails the test.
		assertFalse(log, log.matches("(?s).*(password|oldPass|newPass)=.*"));
	}

	@Test
	public void logInShowsThePersonAndTheRolePanel() {
		MainActivity main = logInFromMine(GRID, PWD);
		// The role comes from the login reply: 2 selects the grid panel and hides the citizen
		// panel.
		assertEquals(2, AppFlags.userType);
		assertEquals("网格员小王", text(main, R.id.mine_username));
		assertTrue(shown(main, R.id.layout_grid));
		assertFalse(shown(main, R.id.layout_citizen));
		assertTrue(shown(main, R.id.btn_logout));
		// For a logged-in grid member the add button is not clickable; logOutClearsTheSession
		// shows it becomes clickable again once the role is back at 1.
		assertFalse(main.findViewById(R.id.iv_add).isClickable());
		PersonInfo saved = UserPrefs.loadPerson(main);
		assertEquals("logined", saved.getLoginFlag());
		assertEquals(2, saved.getClientId());
		assertEquals(GRID, UserPrefs.getLoggedPhone(main));
		// The login must have stored a non-empty cookie for this phone, and its value is then
		// searched for in the log.
		String cookie = BulterHttpUtil.getLoginCookie(GRID);
		assertFalse(cookie.isEmpty());
		// no log line gives the cookie's value (a reply may hold the same id as data)
		for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
			// Only the cookie right after '=' or after '】' counts as printing it. With a cookie of
			// abc, "id=abc" fails the test while "reply abc" passes.
			assertFalse(log.msg, log.msg.contains("=" + cookie) || log.msg.contains("】" + cookie));
		}
	}

	@Test
	public void logInRefusesBadPhoneAndWrongPassword() {
		// This phone has ten digits, so the client refuses it with a toast before anything is
		// sent, and the screen stays open.
		Mine_LoginActivity login = TestSupport.logIn("1380000000", PWD);
		assertEquals("您输入的手机号格式有误！", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		// The phone is valid but the password is wrong, so the server refuses it and the stored
		// flag stays unlogin.
		login = TestSupport.logIn(CITIZEN, "654321");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertEquals("unlogin", UserPrefs.loadPerson(login).getLoginFlag());
	}

	@Test
	public void autoLoginAtStartRestoresTheRole() {
		// Logging in saves HANDLER's credentials. Clearing the flag and the role afterwards leaves
		// only those saved credentials, so a role of 3 after openMine can only come from
		// auto-login.
		TestSupport.logIn(HANDLER, PWD);
		UserPrefs.saveLoginFlag(TestSupport.app(), "unlogin"); // as Back twice leaves it
		AppFlags.userType = 1;
		MainActivity main = openMine();
		assertEquals(3, AppFlags.userType);
		assertEquals("logined", UserPrefs.loadPerson(main).getLoginFlag());
		assertTrue(shown(main, R.id.layout_handle));
		assertFalse(main.findViewById(R.id.iv_add).isClickable());
	}

	@Test
	public void registerBySmsCodeThenLogIn() {
		String phone = "13912345678";
		// The login screen is built on its own and made the top screen; its register button leads
		// to the phone step.
		Mine_LoginActivity login = onTop(Robolectric.buildActivity(Mine_LoginActivity.class).setup().get());
		click(login, R.id.login_btn_register);
		// followScreen returns the controller rather than the activity, so the screen can be added
		// to countdownScreens and destroyed after the test.
		ActivityController<Mine_Login_Register_PhoneActivity> phoneStep = TestSupport.followScreen(login, Mine_Login_Register_PhoneActivity.class);
		countdownScreens.add(phoneStep);
		Mine_Login_Register_PhoneActivity step1 = phoneStep.get();
		type(step1, R.id.phone_et, phone);
		click(step1, R.id.get_verify_code);
		// The button stays disabled while the resend countdown runs, and that countdown is why
		// this screen is tracked for teardown.
		assertFalse(step1.findViewById(R.id.get_verify_code).isEnabled()); // the countdown runs
		// The server records the last code it sent to each phone, so the test types that code
		// back.
		type(step1, R.id.verify_code_et, ReplacementServer.lastSmsCode(phone));
		click(step1, R.id.btn_next);
		Mine_Login_RegisterActivity step2 = follow(step1, Mine_Login_RegisterActivity.class);
		// Step 2 receives the verified phone from step 1; registerRefusesBadInputBeforeSending
		// supplies it by hand as the "phone" extra.
		assertEquals(phone, text(step2, R.id.phone_et));
		type(step2, R.id.nickname_et, "新用户");
		type(step2, R.id.psw_et, "abc123");
		type(step2, R.id.confirm_psw_et, "abc123");
		type(step2, R.id.weichat_et, "wx_new1");
		click(step2, R.id.btn_register);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertTrue(step2.isFinishing());
		// logIn returns the login screen, and that screen finishing shows the new account's
		// password works.
		assertTrue(TestSupport.logIn(phone, "abc123").isFinishing());
		// This checks every request made so far in the test, registration included.
		assertNoPasswordInUrls();
	}

	@Test
	public void forgottenPasswordIsResetBySmsCode() {
		Mine_LoginActivity login = onTop(Robolectric.buildActivity(Mine_LoginActivity.class).setup().get());
		click(login, R.id.login_btn_fgetpsw);
		ActivityController<ForgetPswActivity> forgetScreen = TestSupport.followScreen(login, ForgetPswActivity.class);
		countdownScreens.add(forgetScreen);
		ForgetPswActivity forget = forgetScreen.get();
		type(forget, R.id.find_phone, CITIZEN);
		click(forget, R.id.get_verify_code);
		type(forget, R.id.verify_code_et, ReplacementServer.lastSmsCode(CITIZEN));
		type(forget, R.id.psw_et, "newpass1");
		type(forget, R.id.confirm_psw_et, "newpass1");
		click(forget, R.id.find_PswBtn);
		// A reset that succeeds finishes the screen; after it the old password is refused and the
		// new one accepted.
		assertTrue(forget.isFinishing());
		assertFalse(TestSupport.logIn(CITIZEN, PWD).isFinishing());
		assertTrue(TestSupport.logIn(CITIZEN, "newpass1").isFinishing());
		assertNoPasswordInUrls();
	}

	@Test
	public void changePasswordOnServerAndLocally() {
		MainActivity main = logInFromMine(CITIZEN, PWD);
		click(main, R.id.btn_change_psw);
		ChangePswActivity change = follow(main, ChangePswActivity.class);
		type(change, R.id.psw_original, PWD);
		type(change, R.id.psw_new, "abcdef");
		type(change, R.id.psw_commit, "abcdef");
		click(change, R.id.psw_btn_change);
		assertTrue(change.isFinishing());
		// The change is written to the local prefs as well as to the server, since the server
		// login below also succeeds.
		assertEquals("abcdef", UserPrefs.loadPerson(main).getPassword());
		assertTrue(TestSupport.logIn(CITIZEN, "abcdef").isFinishing());
		assertNoPasswordInUrls();
	}

	@Test
	public void profileLoadsEditsAndSaves() {
		MainActivity main = logInFromMine(CITIZEN, PWD);
		click(main, R.id.btn_person_info);
		Mine_PersonInfoActivity person = follow(main, Mine_PersonInfoActivity.class);
		// The profile screen shows the account's stored email before any edit.
		assertEquals("citizen@example.com", text(person, R.id.person_edt_email));
		click(person, R.id.person_btn_modify);
		type(person, R.id.person_edt_nickname, "小李");
		type(person, R.id.person_edt_email, "daming+city@example.cn");
		type(person, R.id.weichat_et, "li_ming2");
		click(person, R.id.person_btn_comfirm);
		assertTrue(person.isFinishing());
		assertEquals("小李", UserPrefs.loadPerson(main).getUserName());
		String info = BulterHttpUtil.getUserInfo(CITIZEN);
		// The reply's msg field is parsed a second time into a PersonInfo, so the saved fields can
		// be compared field by field.
		PersonInfo server = JSON.parseObject(JSON.parseObject(info).getString("msg"), PersonInfo.class);
		assertEquals("小李", server.getUserName());
		assertEquals("daming+city@example.cn", server.getEmail());
		assertEquals("li_ming2", server.getWxh());
	}

	@Test
	public void avatarFromAlbumIsCroppedUploadedAndStored() throws Exception {
		MainActivity main = logInFromMine(CITIZEN, PWD);
		click(main, R.id.btn_person_info);
		Mine_PersonInfoActivity person = follow(main, Mine_PersonInfoActivity.class);
		click(person, R.id.imgView);
		// Tapping the avatar opens a popup; the app's latest popup holds the album and camera
		// choices.
		PopupWindow popup = shadowOf(TestSupport.app()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
		Intent album = shadowOf(person).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, album.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The album request is answered with OK and a picked media URI, and the screen must start
		// the crop on that same URI.
		shadowOf(person).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
		Intent crop = shadowOf(person).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(picked, crop.getData());
		byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
		// Nothing handles the crop intent under Robolectric, so the test writes the bytes into the
		// file named by the "output" extra itself, then answers the crop with OK.
		File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
		// The output file's folder may not exist yet, so it is created before writing.
		cropped.getParentFile().mkdirs();
		Files.write(cropped.toPath(), jpeg);
		shadowOf(person).receiveResult(crop, Activity.RESULT_OK, new Intent());
		settle();
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		String url = UserPrefs.loadPerson(main).getUserImage();
		// The stored avatar URL must point under the server's files/ path, and fetching it must
		// return exactly the bytes the crop wrote.
		assertTrue(url, url.startsWith(Config.serverUrl + "files/"));
		InputStream in = new URL(url).openStream();
		assertArrayEquals(jpeg, in.readAllBytes());
		in.close();
	}

	@Test
	public void avatarFromCameraGoesToTheCrop() {
		TestSupport.logIn(CITIZEN, PWD);
		// Mounted external storage lets the screen use its camera path, which writes photos under
		// the storage's /temp/ folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone has an SD card
		// Registers FakeMediaStore under MediaStore.AUTHORITY so that content resolver calls the
		// screen makes there reach a provider.
		Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
		Mine_PersonInfoActivity person = onTop(Robolectric.buildActivity(Mine_PersonInfoActivity.class).setup().get());
		settle();
		click(person, R.id.imgView);
		shadowOf(TestSupport.app()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.item_popupwindows_camera).performClick();
		Intent camera = shadowOf(person).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		shadowOf(person).receiveResult(camera, Activity.RESULT_OK, null); // the photo is in the file asked for
		Intent crop = shadowOf(person).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop's input must be the camera file under external storage /temp/.
		assertTrue(crop.getData().getPath(), crop.getData().getPath().startsWith(
				Environment.getExternalStorageDirectory().getPath() + "/temp/"));
	}

	@Test
	public void logOutClearsTheSession() {
		MainActivity main = logInFromMine(HANDLER, PWD);
		click(main, R.id.btn_logout);
		// confirmDialog accepts the confirmation dialog that logout opens.
		confirmDialog();
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
		// Logout puts the role back to citizen (1) and turns auto-login off, so the next start
		// stays logged out.
		assertEquals(1, AppFlags.userType);
		assertEquals("unlogin", UserPrefs.loadPerson(main).getLoginFlag());
		assertFalse(UserPrefs.isAutoLogin(main));
		assertEquals(main.getString(R.string.hintlogin), text(main, R.id.mine_username));
		assertFalse(shown(main, R.id.btn_logout));
		assertFalse(shown(main, R.id.layout_handle));
		assertTrue(main.findViewById(R.id.iv_add).isClickable());
	}

	@Test
	public void exitConfirmedClosesTheApp() {
		TestSupport.logIn(CITIZEN, PWD);
		MainActivity main = openMine();
		click(main, R.id.btn_exit);
		// Exit first asks for confirmation, so nothing finishes until the dialog is accepted.
		assertFalse(main.isFinishing());
		confirmDialog();
		assertTrue(main.isFinishing());
		// A confirmed exit also clears the stored login flag.
		assertEquals("unlogin", UserPrefs.loadPerson(main).getLoginFlag());
	}

	@Test
	public void autoLoginWithARefusedPasswordStaysLoggedOut() {
		TestSupport.logIn(GRID, PWD);
		PersonInfo stale = UserPrefs.loadPerson(TestSupport.app());
		// The saved password is replaced with one the server refuses, so the auto-login at the
		// next start fails.
		stale.setPassword("oldpass");
		UserPrefs.saveLoginInfo(TestSupport.app(), stale);
		MainActivity main = openMine();
		// The refusal shows the same toast as a manual login with a wrong password.
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("unlogin", UserPrefs.loadPerson(main).getLoginFlag());
		assertFalse(shown(main, R.id.btn_logout));
	}

	@Test
	public void registerRefusesBadInputBeforeSending() {
		ActivityController<Mine_Login_Register_PhoneActivity> phoneStep = Robolectric.buildActivity(Mine_Login_Register_PhoneActivity.class).setup();
		countdownScreens.add(phoneStep);
		Mine_Login_Register_PhoneActivity step1 = onTop(phoneStep.get());
		// This number is refused by the client's phone check, and the server holds no code for it,
		// which proves nothing was sent.
		type(step1, R.id.phone_et, "12912345678");
		click(step1, R.id.get_verify_code);
		assertEquals("手机号码输入有误！", ShadowToast.getTextOfLatestToast());
		assertNull(ReplacementServer.lastSmsCode("12912345678"));
		type(step1, R.id.phone_et, "13912345678");
		click(step1, R.id.get_verify_code);
		// Prefixing "x" makes the typed code wrong while it still contains the real one; the next
		// button must toast and start no activity.
		type(step1, R.id.verify_code_et, "x" + ReplacementServer.lastSmsCode("13912345678"));
		click(step1, R.id.btn_next);
		assertEquals("验证码错误,请重新输入验证码！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(step1).getNextStartedActivity());

		// Step 2 is started directly, with the "phone" extra that step 1 would pass.
		Intent second = new Intent(TestSupport.app(), Mine_Login_RegisterActivity.class).putExtra("phone", "13912345678");
		Mine_Login_RegisterActivity step2 = onTop(Robolectric.buildActivity(Mine_Login_RegisterActivity.class, second).setup().get());
		type(step2, R.id.psw_et, "abc123");
		type(step2, R.id.confirm_psw_et, "abc124");
		click(step2, R.id.btn_register);
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		// Checks fire in order, mismatch first, then length under 6, then WeChat id format; each
		// round corrects the input refused in the round before.
		type(step2, R.id.psw_et, "abc12");
		type(step2, R.id.confirm_psw_et, "abc12");
		click(step2, R.id.btn_register);
		assertEquals("密码位数不能少于6位", ShadowToast.getTextOfLatestToast());
		type(step2, R.id.psw_et, "abc123");
		type(step2, R.id.confirm_psw_et, "abc123");
		type(step2, R.id.weichat_et, "9wechat");
		click(step2, R.id.btn_register);
		assertEquals("微信号格式有误，请重新输入！", ShadowToast.getTextOfLatestToast());
		assertFalse(step2.isFinishing());
	}

	@Test
	public void passwordRulesOnResetAndChange() {
		// On the reset screen the client checks (match, then length) run before any request. Only
		// input that passes them reaches the server.
		ForgetPswActivity forget = onTop(Robolectric.buildActivity(ForgetPswActivity.class).setup().get());
		type(forget, R.id.find_phone, CITIZEN);
		type(forget, R.id.verify_code_et, "123456");
		type(forget, R.id.psw_et, "newpass1");
		type(forget, R.id.confirm_psw_et, "newpass2");
		click(forget, R.id.find_PswBtn);
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		type(forget, R.id.psw_et, "short");
		type(forget, R.id.confirm_psw_et, "short");
		click(forget, R.id.find_PswBtn);
		assertEquals("密码位数不能少于6位", ShadowToast.getTextOfLatestToast());
		type(forget, R.id.psw_et, "newpass1");
		type(forget, R.id.confirm_psw_et, "newpass1");
		click(forget, R.id.find_PswBtn); // no code was sent: the server refuses
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(forget.isFinishing());

		// Changing the password needs a logged-in user, so this login is done first.
		TestSupport.logIn(CITIZEN, PWD);
		ChangePswActivity change = onTop(Robolectric.buildActivity(ChangePswActivity.class).setup().get());
		type(change, R.id.psw_original, "654321");
		type(change, R.id.psw_new, "abcdef");
		type(change, R.id.psw_commit, "abcdef");
		click(change, R.id.psw_btn_change);
		// Each refusal below keeps the screen open, and the stored password stays PWD, as the last
		// assertion checks.
		assertEquals("原始密码不正确！", ShadowToast.getTextOfLatestToast());
		type(change, R.id.psw_original, PWD);
		type(change, R.id.psw_new, "abcde");
		type(change, R.id.psw_commit, "abcde");
		click(change, R.id.psw_btn_change);
		assertEquals("密码不能少于6位！", ShadowToast.getTextOfLatestToast());
		// Typing the confirm field before the new one shows that field order does not matter; only
		// the mismatch is reported.
		type(change, R.id.psw_commit, "abcdeg");
		type(change, R.id.psw_new, "abcdef");
		click(change, R.id.psw_btn_change);
		assertEquals("两次密码输入不正确！", ShadowToast.getTextOfLatestToast());
		assertFalse(change.isFinishing());
		assertEquals(PWD, UserPrefs.loadPerson(change).getPassword());
	}

	@Test
	public void profileRefusesBadInputAndAsksBeforeDroppingEdits() {
		TestSupport.logIn(CITIZEN, PWD);
		Mine_PersonInfoActivity person = onTop(Robolectric.buildActivity(Mine_PersonInfoActivity.class).setup().get());
		settle();
		assertEquals("市民小李", text(person, R.id.person_edt_nickname));
		click(person, R.id.person_btn_modify);
		// A nickname made of a single space is refused as empty.
		type(person, R.id.person_edt_nickname, " ");
		click(person, R.id.person_btn_comfirm);
		assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
		type(person, R.id.person_edt_nickname, "小李");
		// "li@" is refused as an email, and later "li" is refused as a WeChat id.
		type(person, R.id.person_edt_email, "li@");
		click(person, R.id.person_btn_comfirm);
		assertEquals("邮箱格式有误，请重新输入！", ShadowToast.getTextOfLatestToast());
		type(person, R.id.person_edt_email, "li@example.com");
		type(person, R.id.weichat_et, "li");
		click(person, R.id.person_btn_comfirm);
		assertEquals("微信号格式有误，请重新输入！", ShadowToast.getTextOfLatestToast());
		// Back with unsaved edits opens a confirmation dialog instead of finishing, so the screen
		// is still open.
		click(person, R.id.btn_back);
		assertFalse(person.isFinishing());
		assertEquals(person.getString(R.string.string_drop_modify),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
		confirmDialog();
		assertTrue(person.isFinishing());
		String info = BulterHttpUtil.getUserInfo(CITIZEN);
		// Dropping the edits leaves the server's nickname as it was loaded.
		assertEquals("市民小李", JSON.parseObject(info).getJSONObject("msg").getString("userName"));
	}
}
