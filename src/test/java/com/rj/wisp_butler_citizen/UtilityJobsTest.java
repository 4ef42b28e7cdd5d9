/*
 * Robolectric tests that press the Mine tab's update, user guide, settings and points buttons
 * against the replacement server started in setUp, then check dialogs, toasts, notifications,
 * started intents and files. The update tests can swap the AsyncTask executor so that download
 * work waits in the tasks list until runDownloads runs it, which lets a test see and cancel a
 * download in progress. The order matters: startServer installs an executor that runs tasks at
 * once, so holdDownloads only takes effect when it comes after setUp and before the click that
 * starts a download. setUp also resets static state that the update flow reads and writes.
 */
package com.rj.wisp_butler_citizen;

import static com.rj.wisp_butler_citizen.TestSupport.startMain;
import static com.rj.wisp_butler_citizen.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.rj.common.config.Config;
import com.rj.wisp_butler_citizen.activity.MainActivity;
import com.rj.wisp_butler_citizen.activity.SettingActivity;
import com.rj.wisp_butler_citizen.activity.UseGuideActivity;
import com.rj.wisp_butler_citizen.helper.Md5Util;
import com.rj.wisp_butler_citizen.helper.UpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.ReplacementServer;

/** The Mine tab's utility jobs: app update (J33), user guide (J34), settings (J35), points (J36). */
@RunWith(RobolectricTestRunner.class)
public class UtilityJobsTest {
	/** Download tasks wait here until the test runs them (so a download can be seen running and cancelled). */
	private final List<Runnable> tasks = new ArrayList<Runnable>();

	@Before
	public void setUp() throws Exception {
		// startServer also points Config at the server's free port and installs the run-at-once
		// executor that holdDownloads later replaces.
		TestSupport.startServer();
		// UpdateManager is a process-wide singleton: drop the one an earlier test's activity made.
		Field instance = UpdateManager.class.getDeclaredField("updateManager");
		// The field is private, so setAccessible must come first; passing null as the target works
		// because the field is static.
		instance.setAccessible(true);
		instance.set(null, null);
		// Tests assert this flag turns true during a download and false after it, so each test
		// must begin from false.
		AppFlags.isUpdating = false;
		// The host's part: the device has mounted storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static void openMine(MainActivity main) {
		TestSupport.click(main, R.id.tv_mine);
	}

	private void holdDownloads() {
		// From here on every AsyncTask's work is added to tasks instead of running inside the call
		// that submitted it.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
	}

	private void runDownloads() {
		// Tasks run in the order they were submitted. Clearing the list afterwards gives a later
		// hold an empty start, and settle then delivers the results the tasks posted to the main
		// looper.
		for (Runnable task : tasks) {
			task.run();
		}
		tasks.clear();
		TestSupport.settle();
	}

	private static int notifications() {
		NotificationManager nm = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Counts the notifications currently posted; the update flow shows one while downloading
		// and removes it when done.
		return shadowOf(nm).size();
	}

	private static File downloadDir() {
		// The update's APK is expected to land here; the leftover test writes its broken file to
		// this directory.
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
	}

	@Test
	public void newerVersionAtStartIsDownloadedCheckedAndHandedToTheInstaller() throws Exception {
		// The returned JSON carries the published md5key, which is compared with the downloaded
		// file at the end.
		JSONObject version = ReplacementServer.publishVersion("2", "1.1", "修复若干问题");
		startMain();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("新版本：1.1", text(dialog, R.id.info_version));
		assertTrue(text(dialog, R.id.info_content).contains("修复若干问题"));

		// Holding before OK is needed: otherwise the download would finish inside performClick and
		// the updating state and notification could not be checked.
		holdDownloads();
		dialog.findViewById(R.id.info_ok).performClick();
		assertTrue(AppFlags.isUpdating);
		assertEquals(1, notifications());
		runDownloads();

		assertFalse(AppFlags.isUpdating);
		assertEquals(0, notifications());
		// Read from the application's shadow, where the installer start is recorded.
		Intent installer = shadowOf(TestSupport.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		File apk = new File(installer.getData().getPath());
		// A matching MD5 shows that the installer was handed the complete published file.
		assertEquals(version.getString("md5key"), Md5Util.getFileMd5(apk));
	}

	@Test
	public void upToDateVersionIsQuietAtStartAndAnsweredOnTheUpdateButton() {
		MainActivity main = startMain();
		// With no newer version published, start-up shows neither a dialog nor a toast.
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(ShadowToast.getLatestToast());

		openMine(main);
		TestSupport.click(main, R.id.btn_update);
		assertEquals("已是最新版本！", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// a newer version number brings the dialog on the same button
		ReplacementServer.publishVersion("10", "2.0", "新版本");
		TestSupport.click(main, R.id.btn_update);
		assertEquals("新版本：2.0", text(ShadowDialog.getLatestDialog(), R.id.info_version));
	}

	@Test
	public void cancellingTheDialogOrTheRunningDownloadInstallsNothing() {
		ReplacementServer.publishVersion("2", "1.1", "修复若干问题");
		MainActivity main = startMain();
		ShadowDialog.getLatestDialog().findViewById(R.id.info_cancel).performClick();
		TestSupport.settle();
		assertNull(shadowOf(TestSupport.app()).getNextStartedActivity());

		openMine(main);
		TestSupport.click(main, R.id.btn_update);
		holdDownloads();
		ShadowDialog.getLatestDialog().findViewById(R.id.info_ok).performClick();
		// Exactly one held task shows that OK queued a single download.
		assertEquals(1, tasks.size());
		// while updating, "exit" asks to cancel the download
		TestSupport.click(main, R.id.btn_exit);
		Dialog warn = ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.string_update_cancle), text(warn, R.id.dialog_content));
		// Confirming the warning cancels the update. The held task is run only afterwards, and the
		// checks below show that it leaves no file and no notification and that MainActivity
		// finishes.
		warn.findViewById(R.id.dialog_ok).performClick();
		runDownloads();

		assertFalse(AppFlags.isUpdating);
		assertEquals(0, notifications());
		assertNull(shadowOf(TestSupport.app()).getNextStartedActivity());
		assertEquals(0, downloadDir().list().length);
		assertTrue(main.isFinishing());
	}

	@Test
	public void fileWhoseMd5DoesNotMatchIsDeletedNotInstalled() throws Exception {
		ReplacementServer.publishVersion("2", "1.1", "修复若干问题");
		// a broken leftover of an earlier download where the new file goes
		File leftover = new File(downloadDir(), TestSupport.app().getString(R.string.app_name) + "v1.1.apk");
		// The name is app_name followed by "v" and the version, here "v1.1.apk" for the version
		// "1.1" published above.
		Files.write(leftover.toPath(), "broken".getBytes());
		startMain();
		// Without holdDownloads, the task runs within the click, and settle delivers its outcome.
		ShadowDialog.getLatestDialog().findViewById(R.id.info_ok).performClick();
		TestSupport.settle();

		assertEquals("更新文件有问题，不能正常安装，请重新下载！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(TestSupport.app()).getNextStartedActivity());
		assertFalse(leftover.exists());
	}

	@Test
	public void userGuideShowsTheHelpTextAndLoadsTheServersGuidePage() throws Exception {
		MainActivity main = startMain();
		openMine(main);
		TestSupport.click(main, R.id.btn_use_guide);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(UseGuideActivity.class.getName(), next.getComponent().getClassName());
		// Built from the started intent, so the guide screen gets the same extras that
		// MainActivity gave it.
		Activity guide = Robolectric.buildActivity(UseGuideActivity.class, next).setup().get();

		assertTrue(((TextView) guide.findViewById(R.id.use_guide)).getText().toString().contains("如何注册个人账号"));
		String url = shadowOf((WebView) guide.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals(Config.serverUrl + "xtjs", url);
		// The URL is fetched directly to prove that the server really serves an HTML page there.
		HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, page.getResponseCode());
		assertTrue(page.getContentType().startsWith("text/html"));
		page.disconnect();
	}

	@Test
	public void pushSwitchStopsAndResumesPushAndLoginHonoursIt() {
		// The login comes first because the settings button's visibility is checked right after
		// MainActivity starts.
		TestSupport.logIn("13800000001", "123456");
		MainActivity main = startMain();
		openMine(main);
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_set).getVisibility());
		TestSupport.click(main, R.id.btn_set);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
		Activity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
		CheckBox pushSwitch = (CheckBox) settings.findViewById(R.id.push_switch);
		assertTrue(pushSwitch.isChecked());

		pushSwitch.performClick();
		assertTrue(JPushInterface.isPushStopped(TestSupport.app()));
		// Logging in again leaves push stopped, so the login respects the switch's stored state.
		TestSupport.logIn("13800000001", "123456");
		assertTrue(JPushInterface.isPushStopped(TestSupport.app()));

		// A fresh SettingActivity from the same intent reads the stored switch state, which is now
		// off.
		settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
		pushSwitch = (CheckBox) settings.findViewById(R.id.push_switch);
		assertFalse(pushSwitch.isChecked());
		pushSwitch.performClick();
		assertFalse(JPushInterface.isPushStopped(TestSupport.app()));

		// with the switch on, a login resumes push that was stopped
		JPushInterface.stopPush(TestSupport.app());
		TestSupport.logIn("13800000001", "123456");
		assertFalse(JPushInterface.isPushStopped(TestSupport.app()));
	}

	@Test
	public void pointsSearchSaysItIsInDevelopment() {
		TestSupport.logIn("13800000001", "123456");
		MainActivity main = startMain();
		openMine(main);
		// isShown also requires every ancestor to be visible, so this checks that the Mine page
		// itself is on screen after login.
		assertTrue(main.findViewById(R.id.btn_point_search).isShown());
		TestSupport.click(main, R.id.btn_point_search);
		assertEquals(main.getString(R.string.in_develop), ShadowToast.getTextOfLatestToast());
	}
}
