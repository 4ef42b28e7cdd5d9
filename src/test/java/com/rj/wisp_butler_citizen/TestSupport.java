package com.rj.wisp_butler_citizen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rj.common.config.Config;
import com.rj.wisp_butler_citizen.activity.MainActivity;
import com.rj.wisp_butler_citizen.activity.Mine_LoginActivity;
import com.rj.wisp_butler_citizen.swipelistview.SwipeListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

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

	/**
	 * A finger's tap on the window at the middle of where the grid draws its cell at this position, once the
	 * window is laid out and the user has scrolled the cell into view: it reaches whatever is drawn there, which
	 * is the grid only if the cell lies inside it.
	 */
	public static void tapWhereDrawn(AbsListView grid, int position) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frame lays the window out
		View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
		cell.requestRectangleOnScreen(new Rect(0, 0, cell.getWidth(), cell.getHeight()), true); // scrolled into view
		int[] at = new int[2];
		cell.getLocationInWindow(at);
		float x = at[0] + cell.getWidth() / 2f, y = at[1] + cell.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		grid.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		grid.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
		settle();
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

	/** MainActivity started on top (as after the splash), with the replies of its first requests run. */
	public static MainActivity startMain() {
		MainActivity main = onTop(Robolectric.buildActivity(MainActivity.class).setup().get());
		settle();
		return main;
	}

	/** Follows the navigation the activity just started: opens the started screen on top and lets it settle. */
	public static <T extends Activity> T follow(Activity from, Class<T> screen) {
		return followScreen(from, screen).get();
	}

	/** As follow, but hands back the screen's controller, so that the test can end the screen. */
	public static <T extends Activity> ActivityController<T> followScreen(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
		onTop(controller.get());
		settle();
		return controller;
	}

	/** Hands the finished child's result back to the screen that started it for a result, as the system would. */
	public static void returnTo(Activity parent, Activity child) {
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		settle();
	}

	/** Taps OK in the latest dialog. */
	public static void confirmDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_ok).performClick();
		settle();
	}

	/** A photo as the camera or album callback delivers it: the path of a small JPEG. */
	public static String photo() throws Exception {
		File file = File.createTempFile("photo", ".jpg");
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return file.getPath();
	}

	/** Another user's step, straight to the replacement server: the method and its key/value pairs; the reply's text. */
	public static String apiText(String method, String... keyValues) throws Exception {
		StringBuilder url = new StringBuilder(Config.BASE_URL + method);
		for (int i = 0; i < keyValues.length; i += 2) {
			url.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
		}
		try (InputStream in = new URL(url.toString()).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** {@link #apiText}, the reply parsed as JSON. */
	public static JSONObject api(String method, String... keyValues) throws Exception {
		return JSON.parseObject(apiText(method, keyValues));
	}

	/** The text of the text view with this id in the view. */
	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The text of the text view with this id in the activity. */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of the text view with this id in the dialog. */
	public static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** The texts of the visible text views in this view's tree, in drawing order. */
	public static List<String> visibleTexts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	/** The screen's list (R.id.listview). */
	public static ListView list(Activity screen) {
		return (ListView) screen.findViewById(R.id.listview);
	}

	/** The list's rows, without its header and footer views. */
	public static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The rows of the screen's list. */
	public static int rows(Activity screen) {
		return rows(list(screen));
	}

	/**
	 * The network drops while the list loads its next page (the host's part): the rows stay and the error
	 * shows; back online, the footer loads the page that failed.
	 */
	public static void nextPageAfterAFailedOne(ListView list, int rowsThen) {
		int before = rows(list);
		String url = Config.BASE_URL;
		Config.BASE_URL = "http://127.0.0.1:1/butler/app?method=";
		((SwipeListView) list).getFooterButton().performClick();
		settle();
		Config.BASE_URL = url;
		assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
		assertEquals(before, rows(list));
		((SwipeListView) list).getFooterButton().performClick();
		settle();
		assertEquals(rowsThen, rows(list));
	}

	/** Lays the list out tall enough for every row and returns the row at position. */
	public static View row(ListView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 20000);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** The page of this type in the tab fragment MainActivity shows (its child fragments). */
	public static <T extends Fragment> T page(MainActivity main, Class<T> type) {
		Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.frame);
		for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return type.cast(fragment);
			}
		}
		throw new AssertionError(type);
	}
}
