package com.jalnorix.jl.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.jalnorix.jl.stub.ContentServer;
import com.liux.app.common.PathConfig;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/** Test helpers: the app started as a user starts it, and the content server stand-in. */
final class Jobs {
	static ContentServer server;
	static ActivityController<HomeActivity> homeController;

	/** Points the app at the stand-in serving dataDir; null leaves nothing listening there. */
	static void serve(File dataDir) throws IOException {
		stop();
		int port;
		if (dataDir == null) {
			ServerSocket free = new ServerSocket(0);
			port = free.getLocalPort();
			free.close();
		} else {
			server = ContentServer.start(0, dataDir);
			port = server.port();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	static void stop() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** MainActivity as the launcher starts it, then the home screen it opens, on a first run. */
	static HomeActivity home() {
		AppConfig.initConfig();
		delete(new File(PathConfig.appDir));
		HomeActivity.pendingTab = 0;
		BottomActivity.selectedId = 0;
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
		homeController = Robolectric.buildActivity(HomeActivity.class, intent).setup();
		idle();
		return homeController.get();
	}

	/** The activity that `from` started, created and resumed. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Runs the UI thread until cond holds, letting background tasks and threads finish. */
	static void waitFor(Callable<Boolean> cond) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** Runs until the AsyncTasks queued so far (on the default, serial executor) have run. */
	static void tasksDone() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		waitFor(() -> done.getCount() == 0);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}
}
