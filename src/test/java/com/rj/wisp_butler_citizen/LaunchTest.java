/*
 * Drives the app's start under Robolectric with native graphics. The launcher intent builds
 * WelcomActivity, and the main looper is advanced one second, after which WelcomActivity must have
 * started MainActivity and be finishing. That started intent then builds MainActivity. The test
 * checks that the five bottom tabs are visible and that the homepage tab's own text is among the
 * visible texts, then draws the screen to a PNG through saveScreen.
 */
package com.rj.wisp_butler_citizen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.activity.MainActivity;
import com.rj.wisp_butler_citizen.activity.WelcomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start: the launcher intent opens WelcomActivity, one second on MainActivity shows its tabs.
 * README's start command runs this class; it prints the screen's texts and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

	@Test
	public void launcherLeadsToMainActivityWithItsTabs() throws Exception {
		TestSupport.startServer();
		Intent launcher = TestSupport.app().getPackageManager()
				.getLaunchIntentForPackage(TestSupport.app().getPackageName());
		WelcomActivity welcome = (WelcomActivity) Robolectric.buildActivity(WelcomActivity.class, launcher).setup().get();
		// The assertions below expect WelcomActivity to have asked for MainActivity within this
		// one second of simulated main-looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		// MainActivity is built from the very intent WelcomActivity sent, so any extras that
		// intent carries reach it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		TestSupport.settle();
		List<String> texts = TestSupport.visibleTexts(main.getWindow().getDecorView());
		System.out.println("MainActivity shows: " + texts);
		for (int id : new int[] {R.id.tv_homepage, R.id.tv_check, R.id.iv_add, R.id.tv_message, R.id.tv_mine}) {
			assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
		}
		assertTrue(texts.contains(((TextView) main.findViewById(R.id.tv_homepage)).getText().toString()));
		saveScreen(main, new File("target/start.png"));
	}

	/**
	 * EXACTLY specs force a 480 by 800 size whatever the views ask for; after layout, the decor
	 * view is drawn into an ARGB bitmap and written as PNG at quality 100.
	 */
	static void saveScreen(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The parent folder is created first so a path like target/start.png also works when
		// target does not exist yet; a bare file name has no parent here.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen saved to " + file.getAbsolutePath());
	}
}
