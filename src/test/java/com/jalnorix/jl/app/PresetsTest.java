/*
 * Robolectric tests cover the image data loaded when home starts, the face-preset page with its
 * race and sex filters, the data page and its seven handbook pages. Each test serves
 * stubs/server/data through TestApp and clears the static HomeActivity.imageInfos, so entries left
 * by an earlier test do not count. presets() and shuju() reach each page from a fresh home screen.
 * tap() waits for the filter's reload, and assertShows checks the single result.
 * assertOwnTabAndClose checks the closing rules shared by both pages.
 */
package com.jalnorix.jl.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.*;
import android.webkit.*;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.liux.app.util.Utils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.net.URL;
import java.util.*;

/** Image data, face presets, the data page and its handbooks. */
@RunWith(RobolectricTestRunner.class)
public class PresetsTest {
	/**
	 * A relative path, so it is resolved against the directory the tests run from.
	 */
	static final File DATA = new File("stubs/server/data");
	/**
	 * Picture URLs in the data start with this prefix. The grid cells and the dialog image are
	 * tagged with the full URL, so tests find them with findViewWithTag.
	 */
	static final String IMG = "http://www.gamehelper.example/img/";
	/**
	 * BOOKS and BOOK_BUTTONS pair by index: button i opens assets/BOOKS[i].html.
	 */
	static final String[] BOOKS = { "wuqi", "xianglian", "jeizhi", "erhuan", "bagua", "baoshi", "fushi" };
	static final int[] BOOK_BUTTONS = { R.id.shuju_tab_btn_1, R.id.shuju_tab_btn_2, R.id.shuju_tab_btn_3,
			R.id.shuju_tab_btn_4, R.id.shuju_tab_btn_5, R.id.shuju_tab_btn_6, R.id.shuju_tab_btn_7 };

	@Before
	public void serve() throws Exception {
		TestApp.serve(DATA);
		HomeActivity.imageInfos.clear();
	}

	@After
	public void stop() {
		TestApp.stop();
	}

	/** The page's own tab shows selected and does nothing; back, or a fling right, closes it. */
	static void assertOwnTabAndClose(Activity page, int tab) {
		assertTrue(page.findViewById(tab).isSelected());
		page.findViewById(tab).performClick();
		// Clicking the page's own tab must start no activity. This also catches anything a click
		// made before this call started.
		assertNull(shadowOf(page).getNextStartedActivity());
		assertFalse(page.isFinishing());
		page.findViewById(R.id.title_back).performClick();
		assertTrue(page.isFinishing());
		// The first instance is already finishing, so a second one is built from the same intent
		// to check that a right fling closes it too.
		Activity a = Robolectric.buildActivity(page.getClass(), page.getIntent()).setup().get();
		TestApp.fling(a);
		assertTrue(a.isFinishing());
	}

	@Test
	public void imageDataIsCopiedOnceAndLoadedOnlyWhenItParses() throws Exception {
		HomeActivity home = TestApp.home();
		// Waits for the asynchronous copy and parse of the image data before checking them.
		TestApp.tasksDone();
		// TestApp.home deletes the app folder, so this is a first run: the asset is copied byte
		// for byte into the app's files.
		assertEquals(new String(home.getAssets().open("imginfo.xml").readAllBytes(), "UTF-8"), Utils.readFile("imginfo.xml"));
		String kinds = ""; // each race and sex, with a picture the stand-in serves
		for (ImageInfo i : HomeActivity.imageInfos) {
			// Each entry adds its race, its sex and whether its picture exists under DATA/files at
			// the URL's path. For example, a URL ending /img/pic2.png is looked up as
			// files/img/pic2.png.
			kinds += i.val0 + i.val1 + new File(DATA, "files" + new URL(i.val2).getPath()).isFile();
		}
		assertEquals("天族男true天族女true灵族男true灵族女true龙族男true龙族女true人族男true人族女true", kinds);

		// a copy in place is kept, and loaded only if it parses
		for (String copy : new String[] { "{answers:[{val0:'人族',val1:'女'}]}", "not json" }) {
			try (FileWriter w = new FileWriter(Utils.getFilePath("imginfo.xml"))) {
				w.write(copy);
			}
			// A fresh HomeActivity is built without deleting the app folder, so the copy written
			// above is already in place.
			Robolectric.buildActivity(HomeActivity.class).setup();
			TestApp.tasksDone();
			// The existing file is not overwritten by the asset.
			assertEquals(copy, Utils.readFile("imginfo.xml"));
			assertEquals(1, HomeActivity.imageInfos.size());
		}
	}

	static PageNieLianActivity presets() throws Exception {
		HomeActivity home = TestApp.home();
		// The image data must be loaded before the preset page filters it.
		TestApp.tasksDone();
		home.findViewById(R.id.home_bottom_btn03).performClick();
		home.findViewById(R.id.btn_channel_nd_1).performClick();
		return TestApp.next(home, PageNieLianActivity.class);
	}

	/** Taps a filter button and waits for NieLianLoadTask's result. */
	static void tap(PageNieLianActivity page, int id) throws Exception {
		// The reload either sets a new adapter or shows the empty view; the old adapter is kept so
		// that either outcome ends the wait.
		Object adapter = page.gridView.getAdapter();
		page.findViewById(id).performClick();
		TestApp.waitFor(() -> page.gridView.getAdapter() != adapter || page.emptyView.isShown());
	}

	static void assertShows(PageNieLianActivity page, String pic, int race, int sex) throws Exception {
		TestApp.idle();
		assertEquals(View.VISIBLE, page.gridView.getVisibility());
		assertEquals(1, page.gridView.getAdapter().getCount());
		ImageView cell = page.gridView.findViewWithTag(IMG + pic);
		// The cell's drawable reaches width 64 only once the picture has been downloaded and set.
		TestApp.waitFor(() -> cell.getDrawable().getIntrinsicWidth() == 64); // the stand-in's picture
		for (int id : new int[] { R.id.nie_lian_tag_1, R.id.nie_lian_tag_2, R.id.nie_lian_tag_3,
				R.id.nie_lian_tag_4, R.id.nie_lian_tag_m, R.id.nie_lian_tag_f }) {
			// Exactly the chosen race button and the chosen sex button are selected; all other
			// filter buttons are not.
			assertEquals(id == race || id == sex, page.findViewById(id).isSelected());
		}
	}

	@Test
	public void facePresetsFilterByButtonsShowPicturesAndClose() throws Exception {
		PageNieLianActivity page = presets();
		// The page opens with race 1 and female selected, which matches pic2.png in the served
		// data.
		assertShows(page, "pic2.png", R.id.nie_lian_tag_1, R.id.nie_lian_tag_f);
		tap(page, R.id.nie_lian_tag_2);
		assertShows(page, "pic4.png", R.id.nie_lian_tag_2, R.id.nie_lian_tag_f);
		tap(page, R.id.nie_lian_tag_m);
		assertShows(page, "pic3.png", R.id.nie_lian_tag_2, R.id.nie_lian_tag_m);

		// Clicking a result opens a dialog holding the same picture, and clicking that picture
		// dismisses the dialog.
		page.gridView.performItemClick(page.gridView.getChildAt(0), 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getWindow().getDecorView().findViewWithTag(IMG + "pic3.png").performClick();
		assertFalse(dialog.isShowing());

		assertOwnTabAndClose(page, R.id.home_bottom_btn03);
	}

	@Test
	public void filterNeedsRaceAndSexBothAndNamesThemWhenEmpty() throws Exception {
		PageNieLianActivity page = presets();
		// The list is replaced with three entries after the page is open; only the first has a
		// picture URL.
		HomeActivity.imageInfos.clear();
		Collections.addAll(HomeActivity.imageInfos, new Gson().fromJson("[{val0:'天族',val1:'男',val2:'"
				+ IMG + "pic1.png'},{val0:'天族',val1:'女'},{val0:'灵族',val1:'男'}]", ImageInfo[].class));
		// With race 1 already selected, only 天族男 matches both filters.
		tap(page, R.id.nie_lian_tag_m); // 天族男: neither 天族女 nor 灵族男
		assertShows(page, "pic1.png", R.id.nie_lian_tag_1, R.id.nie_lian_tag_m);

		tap(page, R.id.nie_lian_tag_2);
		// No entry is 灵族 and 女, so the grid hides and the empty view names both filters.
		tap(page, R.id.nie_lian_tag_f);
		assertEquals(View.GONE, page.gridView.getVisibility());
		assertEquals(View.VISIBLE, page.emptyView.getVisibility());
		assertEquals("没有符合灵族,女的图片！", page.emptyView.getText().toString());
	}

	/** Home's tab 04. */
	static PageShuJuActivity shuju() {
		HomeActivity home = TestApp.home();
		home.findViewById(R.id.home_bottom_btn04).performClick();
		return TestApp.next(home, PageShuJuActivity.class);
	}

	@Test
	public void dataPageOpensTheSevenHandbooksAndCloses() throws Exception {
		PageShuJuActivity page = shuju();
		for (int i = 0; i < 7; i++) {
			page.findViewById(BOOK_BUTTONS[i]).performClick();
			PageHandBookActivity book = TestApp.next(page, PageHandBookActivity.class);
			WebView web = book.findViewById(R.id.webView);
			// The page loads the handbook from the app's assets, not from the server.
			assertEquals("file:///android_asset/" + BOOKS[i] + ".html", shadowOf(web).getLastLoadedUrl());
			String html = new String(book.getAssets().open(BOOKS[i] + ".html").readAllBytes(), "UTF-8");
			// Each asset must have a title, a back() function and the close link; the html is the
			// failure message, so a failing page is printed.
			assertTrue(html, html.contains("<title>") && html.contains("function back()") && html.contains("\"tq://close\""));
		}
		// Button 8 must start nothing. The no-activity check inside assertOwnTabAndClose would
		// catch it if it did.
		page.findViewById(R.id.shuju_tab_btn_8).performClick(); // opens nothing: checked next
		assertOwnTabAndClose(page, R.id.home_bottom_btn04);
	}

	@Test
	public void handbookShowsLoadingClosesByLinkAndBackRunsScript() {
		PageShuJuActivity shuju = shuju();
		shuju.findViewById(R.id.shuju_tab_btn_2).performClick();
		PageHandBookActivity book = TestApp.next(shuju, PageHandBookActivity.class);
		WebView web = book.findViewById(R.id.webView);
		// The page-load callbacks are called by hand on the client the activity installed.
		WebViewClient client = shadowOf(web).getWebViewClient();
		String url = shadowOf(web).getLastLoadedUrl();
		client.onPageStarted(web, url, null);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		ArrayList<View> shown = new ArrayList<>();
		loading.getWindow().getDecorView().findViewsWithText(shown, "正在加载···", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, shown.size());
		client.onPageFinished(web, url);
		assertFalse(loading.isShowing());

		// Only a down is sent. Back is handed to the page's back() script instead of finishing the
		// activity.
		book.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("javascript:back();", shadowOf(web).getLastLoadedUrl());
		assertFalse(book.isFinishing());
		assertTrue(client.shouldOverrideUrlLoading(web, "tq://close"));
		assertTrue(book.isFinishing());
	}
}
