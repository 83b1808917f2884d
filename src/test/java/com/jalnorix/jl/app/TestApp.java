package com.jalnorix.jl.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jalnorix.jl.stub.ContentServer;
import com.liux.app.common.PathConfig;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/** Test helpers: the app started as a user starts it, and the content server stand-in. */
final class TestApp {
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

	/**
	 * A data folder for the stand-in: `count` articles in each category (ids 1..count, newer ids
	 * posted later, the newest pinned, even ids with a video, each with a picture of its own URL).
	 */
	static File data(File dir, int count, String... categories) throws IOException {
		StringBuilder json = new StringBuilder("{");
		for (String category : categories) {
			json.append(json.length() > 1 ? "," : "").append('"').append(category).append("\":[");
			for (int i = 1; i <= count; i++) {
				json.append(i > 1 ? "," : "").append("{\"id\":").append(i)
						.append(",\"title\":\"文章").append(i).append("\",\"content\":\"正文").append(i)
						.append("\",\"posttime\":\"2026-08-").append(String.format("%02d", i)).append(" 10:00\"")
						.append(",\"type\":").append(i == count ? 1 : 0)
						.append(",\"img\":\"http://www.gamehelper.example/img/pic1.png?").append(dir.getName()).append(i).append("\"")
						.append(",\"videourl\":\"").append(i % 2 == 0 ? "http://www.gamehelper.example/v/" + i + ".mp4" : "")
						.append("\"}");
			}
			json.append(']');
		}
		File cat = new File(dir, "cat");
		cat.mkdirs();
		Files.write(new File(cat, "剑灵.json").toPath(), json.append('}').toString().getBytes(StandardCharsets.UTF_8));
		File img = new File(dir, "files/img");
		img.mkdirs();
		Files.copy(new File("stubs/server/data/files/img/pic1.png").toPath(), new File(img, "pic1.png").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		return dir;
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

	/** A fast fling to the right across the page. */
	static void fling(Activity a) {
		long t = SystemClock.uptimeMillis();
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 300, 0));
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
