package com.rj.wisp_butler_citizen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.ReplacementServer;

/** Shared test steps: the replacement server in this JVM, and the app's tasks run to their end. */
final class TestSupport {
	private TestSupport() {
	}

	/** Starts the server at butler.prop's port with its seed data; the app's AsyncTasks run in order. */
	static void startServer() {
		ReplacementServer.start();
		ReplacementServer.reset();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs what the main thread has queued, including the replies of the tasks it starts. */
	static void settle() {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
