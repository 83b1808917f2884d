/*
 * Checks the home screen's startup data with Robolectric, using native graphics so views draw real
 * pixels. The config tests read MainApp's fields after the config loads from the stub server, from
 * the bundled asset when offline, or from an unreadable saved file. The banner test steps the main
 * looper to watch the banner ViewFlow and its dot indicator cycle. The share test checks the
 * screenshot file and the chooser intent that carries it.
 */
package com.jalnorix.jl.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.liux.app.MainApp;
import com.liux.app.common.BaseConfig;
import com.liux.app.common.PathConfig;
import com.liux.app.util.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** The home screen's data: the config, the banners and the title action. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeDataTest {
	/**
	 * This path is relative to the working directory the tests run in, and both the config and
	 * banner tests serve it.
	 */
	static final File DATA = new File("stubs/server/data");

	@After
	public void stop() {
		TestApp.stop();
	}

	@Test
	public void configLoadedThenRefreshedFromServer() throws Exception {
		TestApp.serve(DATA);
		final HomeActivity home = TestApp.home();
		final MainApp app = MainApp.getInstance();
		// The wait covers two results that arrive separately: banners in the home fragment, and
		// the server's image size replacing the bundled one, which is 240 in the offline test.
		TestApp.waitFor(() -> home.banners.size() > 0 && app.indexImgSize == 320);
		assertEquals(Arrays.asList("home", "video"), app.pages);
		assertEquals(Arrays.asList("#2B6CB0", "#F6E05E"), app.bgColors);
		assertEquals(120, app.listImgSize);
		assertEquals("http://www.gamehelper.example/api/g/cat/?g=剑灵&id=%s", app.searchUrl);
		assertEquals("游戏助手", app.familyTitle);
		assertEquals(Arrays.asList("剑灵助手"), app.family);
		// The served config must be stored unchanged, byte for byte, under the app's file path.
		assertArrayEquals(Files.readAllBytes(new File(DATA, "files/config.json").toPath()),
				Files.readAllBytes(new File(Utils.getFilePath("config.json")).toPath()));
		// adjustView with 0, 0 keeps the layout's own size
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, home.menuButton.getLayoutParams().width);
	}

	/** Which of the three dots are filled, e.g. "#oo". */
	static String dots(View v) {
		// Draws the view into a bitmap of its own size and samples the vertical middle at 1/6, 3/6
		// and 5/6 of the width, the centers of three equal slots. For example, a width of 60
		// samples x 10, 30 and 50.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		String s = "";
		for (int i = 0; i < 3; i++) {
			// A filled dot is opaque at its center while an outline dot is transparent there, so
			// alpha above 128 reads as filled.
			s += Color.alpha(b.getPixel((2 * i + 1) * b.getWidth() / 6, b.getHeight() / 2)) > 128 ? "#" : "o";
		}
		return s;
	}

	@Test
	public void bannersShownAndMovingOn() throws Exception {
		TestApp.serve(DATA);
		final HomeFragment f = TestApp.home().homeFragment;
		// Timing starts only after the first banner is shown with a decoded bitmap.
		TestApp.waitFor(() -> f.viewFlow.getChildCount() == 1
				&& ((BitmapDrawable) ((ImageView) f.viewFlow.getChildAt(0)).getDrawable()).getBitmap() != null);
		// There are three banners, so the fourth step wraps to the first; i % 3 + 1 picks image 1
		// again at i = 3.
		String[] titles = { "新版本上线", "新手七日礼包", "比武大会开赛", "新版本上线" };
		String[] dots = { "#oo", "o#o", "oo#", "#oo" };
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], f.bannerTitle.getText().toString());
			assertEquals("http://jl.gamehelper.example/img/banner" + (i % 3 + 1) + ".png",
					f.viewFlow.getChildAt(0).getTag());
			assertEquals(dots[i], dots(f.bannerIndicator));
			// This advances the main looper by 6 s, which the expected sequence requires to move
			// exactly one banner on.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		}
	}

	@Test
	public void titleActionSharesScreenshot() throws Exception {
		TestApp.serve(null);
		HomeActivity home = TestApp.home();
		File dir = new File(PathConfig.sdcardRoot, BaseConfig.shareDir);
		// The share folder must already exist on external storage after home is created, before
		// any share happens.
		assertTrue(dir.isDirectory());
		home.findViewById(R.id.btn_titlebar_menu).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		// The stream URI's path is a file on disk. It is read back and decoded as PNG, and its
		// width must equal the content view's, so the shot covers the whole content area.
		File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(dir, file.getParentFile());
		byte[] png = Files.readAllBytes(file.toPath());
		Bitmap shot = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(home.findViewById(android.R.id.content).getWidth(), shot.getWidth());
	}

	@Test
	public void offlineFirstRunCopiesDefaultAndBadFileLeavesDefaults() throws Exception {
		TestApp.serve(null);
		HomeActivity home = TestApp.home();
		final MainApp app = MainApp.getInstance();
		// family is set last: all of the config is in
		TestApp.waitFor(() -> app.family != null);
		assertEquals(new String(home.getAssets().open("config.json").readAllBytes(), "UTF-8"),
				Utils.readFile("config.json"));
		assertEquals(Arrays.asList("home"), app.pages);
		assertEquals(240, app.indexImgSize);
		assertEquals(80, app.listImgSize);

		// Truncated JSON makes the next start's parse fail. Clearing family lets the wait below
		// detect when that load ends.
		Files.write(new File(Utils.getFilePath("config.json")).toPath(), "{pages".getBytes());
		app.family = null;
		Robolectric.buildActivity(HomeActivity.class).setup();
		TestApp.waitFor(() -> app.family != null);
		// After the failed parse, the checked fields are empty: no pages, image size 0 and an
		// empty search URL.
		assertEquals(0, app.pages.size());
		assertEquals(0, app.indexImgSize);
		assertEquals("", app.searchUrl);
		// the failed banner load leaves the area empty
		assertEquals(0, home.homeFragment.viewFlow.getChildCount());
	}
}
