package com.rj.wisp_butler_citizen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rj.common.config.Config;
import com.rj.wisp_butler_citizen.activity.Mine_LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Collections;

import stubserver.ReplacementServer;

/** Shared test steps: the replacement server in this JVM, the app's tasks run to their end, the host's part. */
public final class TestSupport {
	private TestSupport() {
	}

	/**
	 * Starts the server on a free port with its seed data and points the app's settings at it (so a
	 * standalone server on butler.prop's port doesn't clash); the app's AsyncTasks run in order.
	 */
	public static void startServer() {
		int port = ReplacementServer.start(0);
		ReplacementServer.reset();
		Config.serverUrl = "http://127.0.0.1:" + port + "/butler/";
		Config.BASE_URL = Config.serverUrl + "app?method=";
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs what the main thread has queued, including the replies of the tasks it starts. */
	public static void settle() {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The host's part: the system reports this activity as the one on top. */
	public static <T extends Activity> T onTop(T activity) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = activity.getComponentName();
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
		return activity;
	}

	/** Logs in through the login screen as a user would; returns the finished login screen. */
	public static Mine_LoginActivity logIn(String phone, String password) {
		Mine_LoginActivity login = onTop(Robolectric.buildActivity(Mine_LoginActivity.class).setup().get());
		type(login, R.id.login_edit_username, phone);
		type(login, R.id.login_edit_password, password);
		click(login, R.id.login_btn);
		settle();
		return login;
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		settle();
	}
}
