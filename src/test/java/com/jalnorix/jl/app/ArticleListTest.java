/*
 * Robolectric tests of the text and picture channel lists, driven from the home screen against
 * data that TestApp serves from a temporary folder. The helpers open a list and wait for its first
 * rows, fake a pull gesture, read the footer view and wait for a toast text. The tests cover
 * refresh and paging results with their toasts, the cache when the server is gone, row clicks that
 * open a video or an article page, search mode, and the ways each list closes.
 */
package com.jalnorix.jl.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.liux.app.ArticleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The text and picture lists of the home channels, their rows, and the article page. */
@RunWith(RobolectricTestRunner.class)
public class ArticleListTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	File data;

	@Before
	public void serve() throws Exception {
		// Each test starts from 12 articles served under both category names. Tests that need
		// other data rewrite the same folder with TestApp.data.
		data = TestApp.data(tmp.getRoot(), 12, "高手晋级", "一剑萌图");
		TestApp.serve(data);
	}

	@After
	public void stop() {
		TestApp.stop();
	}

	static PageArticleListActivity open(HomeActivity home, int button) throws Exception {
		home.findViewById(button).performClick();
		final PageArticleListActivity list = TestApp.next(home, PageArticleListActivity.class);
		// The helper returns only once the adapter has rows, so callers can read rows straight
		// away.
		TestApp.waitFor(() -> list.adapter.getCount() > 0);
		return list;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int color(View row, int id) {
		return ((TextView) row.findViewById(id)).getCurrentTextColor();
	}

	static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		// DOWN at y 10 and UP at y 200 make a 190 px downward drag that starts at the top of the
		// list; the MOVE in between makes it a continuous gesture.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 200, 0));
	}

	static TextView footer(ListView list) {
		// The footer is the adapter's last position, and the wrapping header/footer adapter
		// returns the footer view itself, so its text and click listener are the live ones.
		return (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	static void toast(final String text) throws Exception {
		// This waits on the newest toast only, so it passes once a toast with exactly this text is
		// the latest.
		TestApp.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void textChannelShowsTheServerPagePullsNewArticlesAndPagesOnTheFooter() throws Exception {
		final PageArticleListActivity list = open(TestApp.home(), R.id.btn_channel_2);
		assertEquals("高手晋级", ((TextView) list.findViewById(R.id.article_title)).getText().toString());
		assertEquals(10, list.adapter.getCount());
		assertEquals(View.VISIBLE, list.listView.getVisibility());
		View row = list.adapter.getView(0, null, list.listView);
		assertEquals("文章12", text(row, R.id.txt));
		assertEquals("2026-08-12", text(row, R.id.date));
		// The first row's date uses the top-article color, and the second row's title shows the
		// unread color.
		assertEquals(list.getResources().getColor(R.color.list_article_top), color(row, R.id.date));
		row = list.adapter.getView(1, null, list.listView);
		assertEquals(list.getResources().getColor(R.color.list_unread), color(row, R.id.txt));

		// The first pull finds the same 12 articles, so it reports no update. Once the data grows
		// to 14, the next pull reports the 2 new ones, newest first.
		pull(list.listView);
		toast(list.getString(R.string.toast_channel_update_none));
		TestApp.data(data, 14, "高手晋级");
		pull(list.listView);
		toast(list.getString(R.string.toast_channel_update_success, 2));
		assertEquals("文章14", text(list.adapter.getView(0, null, list.listView), R.id.txt));

		// Two clicks page to the end. The first brings the list from 10 to all 14 rows, and the
		// second leaves the footer with the same end-of-list text that MyListView.showNoMore sets.
		footer(list.listView).performClick();
		TestApp.waitFor(() -> list.adapter.getCount() == 14);
		footer(list.listView).performClick();
		TestApp.waitFor(() -> "没有更多了".equals(footer(list.listView).getText().toString()));

		// Serving null takes the server away, so this pull fails.
		TestApp.serve(null);
		pull(list.listView);
		toast(list.getString(R.string.toast_channel_update_error));
	}

	@Test
	public void aPostTimeWithoutAClockShowsAsItIs() throws Exception {
		File cat = new File(data, "cat/剑灵.json");
		String json = new String(Files.readAllBytes(cat.toPath()), StandardCharsets.UTF_8);
		// This strips the time part from the post times in the served category file, so the date
		// column must handle a date-only value.
		Files.write(cat.toPath(), json.replace(" 10:00", "").getBytes(StandardCharsets.UTF_8));
		PageArticleListActivity list = open(TestApp.home(), R.id.btn_channel_2);
		assertEquals("2026-08-12", text(list.adapter.getView(0, null, list.listView), R.id.date));
	}

	@Test
	public void aReopenedListShowsItsCacheAndAFailedFooterSaysSo() throws Exception {
		HomeActivity home = TestApp.home();
		// The first visit fetches and stores the channel. With the server gone, the second visit
		// must still show those 10 cached rows, and paging fails with a toast.
		open(home, R.id.btn_channel_2).finish();
		TestApp.serve(null);
		PageArticleListActivity list = open(home, R.id.btn_channel_2);
		assertEquals(10, list.adapter.getCount());
		footer(list.listView).performClick();
		toast(list.getString(R.string.update_error));
	}

	@Test
	public void aRowOpensItsArticleOrItsVideoAndIsThenShownReadAndSelected() throws Exception {
		PageArticleListActivity list = open(TestApp.home(), R.id.btn_channel_2);
		// List positions run one ahead of adapter indices (1 for row 0, 2 for row 1), matching a
		// single header row above the data. Row 0 is a video and opens an external player intent.
		list.listView.performItemClick(list.adapter.getView(0, null, list.listView), 1, 0);
		Intent video = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("http://www.gamehelper.example/v/12.mp4", video.getDataString());
		assertEquals("video/*", video.getType());

		list.listView.performItemClick(list.adapter.getView(1, null, list.listView), 2, 1);
		list.adapter.setSelectedPosition(-1); // the article page's broadcast selects it again
		ArticleActivity article = TestApp.next(list, ArticleActivity.class);
		assertEquals("文章11", ((TextView) article.findViewById(android.R.id.text1)).getText().toString());
		assertEquals("正文11", ((TextView) article.findViewById(android.R.id.text2)).getText().toString());
		article.finish();
		assertEquals(1, list.adapter.selectedPosition);
		// The article's row is now drawn with the read title color and the focus divider color.
		View row = list.adapter.getView(1, null, list.listView);
		assertEquals(list.getResources().getColor(R.color.list_readed), color(row, R.id.txt));
		assertEquals(list.getResources().getColor(R.color.list_focus_divider),
				((android.graphics.drawable.ColorDrawable) row.findViewById(R.id.divider).getBackground()).getColor());
	}

	@Test
	public void pictureChannelShowsPicturesPullsAndPagesOnTheFooter() throws Exception {
		HomeActivity home = TestApp.home();
		home.findViewById(R.id.btn_channel_12).performClick();
		final PageImgArticleListActivity list = TestApp.next(home, PageImgArticleListActivity.class);
		TestApp.waitFor(() -> list.adapter.getCount() == 10);
		View row = list.adapter.getView(9, null, list.listView);
		final ImageView img = (ImageView) row.findViewById(R.id.img);
		// At first the row shows the adapter's shared placeholder bitmap. The wait passes only
		// once a loaded picture replaces it.
		assertSame(list.adapter.placeholder, ((BitmapDrawable) img.getDrawable()).getBitmap());
		TestApp.waitFor(() -> ((BitmapDrawable) img.getDrawable()).getBitmap() != list.adapter.placeholder);

		pull(list.listView);
		// In the picture channel a pull reports the result count instead of the new-article count.
		// The footer then pages from 10 to all 12.
		toast(list.getString(R.string.search_result_many, 10));
		footer(list.listView).performClick();
		TestApp.waitFor(() -> list.adapter.getCount() == 12);
	}

	@Test
	public void searchModeShowsFreshResultsWithTheirCount() throws Exception {
		// channel_url names a served category, and is_search switches the list to search mode,
		// which reports its result count in a toast.
		Intent intent = new Intent(TestApp.home(), PageArticleListActivity.class)
				.putExtra("channel_url", "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=高手晋级")
				.putExtra("is_search", true);
		PageArticleListActivity list = Robolectric.buildActivity(PageArticleListActivity.class, intent).setup().get();
		toast(list.getString(R.string.search_result_many, 10));
		assertEquals(10, list.adapter.getCount());
		// A category name absent from the served data yields the zero-result toast.
		intent.putExtra("channel_url", "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=无此分类");
		list = Robolectric.buildActivity(PageArticleListActivity.class, intent).setup().get();
		toast(list.getString(R.string.search_result_zero));
	}

	@Test
	public void backButtonFlingAndBottomBarCloseTheLists() throws Exception {
		HomeActivity home = TestApp.home();
		PageArticleListActivity text = open(home, R.id.btn_channel_2);
		text.findViewById(R.id.article_title_back).performClick();
		assertTrue(text.isFinishing());
		text = open(home, R.id.btn_channel_2);
		TestApp.fling(text);
		assertTrue(text.isFinishing());
		text = open(home, R.id.btn_channel_2);
		// Besides closing the list, the bottom-bar button must leave its layout id in the static
		// HomeActivity.pendingTab, which outlives the finished list.
		text.findViewById(R.id.home_bottom_btn02).performClick();
		assertTrue(text.isFinishing());
		assertEquals(R.id.layout02, HomeActivity.pendingTab);

		home.findViewById(R.id.btn_channel_12).performClick();
		PageImgArticleListActivity pictures = TestApp.next(home, PageImgArticleListActivity.class);
		pictures.findViewById(R.id.article_title_back).performClick();
		assertTrue(pictures.isFinishing());
		home.findViewById(R.id.btn_channel_12).performClick();
		pictures = TestApp.next(home, PageImgArticleListActivity.class);
		TestApp.fling(pictures);
		assertTrue(pictures.isFinishing());
	}
}
