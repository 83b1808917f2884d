/*
 * Robolectric tests cover the video tips page and the video list page it opens. Before each test,
 * TestApp.data writes 12 articles into each of four categories in a temporary folder and serves
 * them. Tests later rewrite that folder or stop serving it, to change what the list receives.
 * tips() and list() reach the pages from a fresh home screen, and list() waits until the first
 * page of rows has arrived. The pull, toast, footer and colour helpers come from ArticleListTest.
 */
package com.jalnorix.jl.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.liux.app.ArticleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** The video tips page, the video lists and their class tabs. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
	/**
	 * Thirteen buttons: five video channels, then eight writer channels. TIPS[1] and TIPS[2] open
	 * lists that have a class tab bar.
	 */
	static final int[] TIPS = { R.id.btn_video_channel_1, R.id.btn_video_channel_2, R.id.btn_video_channel_3,
			R.id.btn_video_channel_4, R.id.btn_video_channel_5, R.id.btn_channel_writer_1,
			R.id.btn_channel_writer_2, R.id.btn_channel_writer_3, R.id.btn_channel_writer_4,
			R.id.btn_channel_writer_5, R.id.btn_channel_writer_6, R.id.btn_channel_writer_7,
			R.id.btn_channel_writer_8 };
	/**
	 * Tab i maps to channel id 31 + i and to channelNames[i].
	 */
	static final int[] TAB = { R.id.video_tab_1, R.id.video_tab_2, R.id.video_tab_3, R.id.video_tab_4,
			R.id.video_tab_5, R.id.video_tab_6, R.id.video_tab_7 };

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Kept so a test can rewrite the folder while the list is open.
	 */
	File data;

	@Before
	public void serve() throws Exception {
		// Ids 1 to 12 in each category: 12 is newest and pinned, and even ids carry a video.
		data = TestApp.data(tmp.getRoot(), 12, "新手视频", "剑士玩家PK", "气功师玩家PK", "剑士单刷副本");
		TestApp.serve(data);
	}

	@After
	public void stop() {
		TestApp.stop();
	}

	static PageVideoTipsActivity tips() {
		HomeActivity home = TestApp.home();
		home.findViewById(R.id.home_bottom_btn05).performClick();
		return TestApp.next(home, PageVideoTipsActivity.class);
	}

	static PageVideoListActivity list(int tip) throws Exception {
		PageVideoTipsActivity tips = tips();
		tips.findViewById(tip).performClick();
		final PageVideoListActivity list = TestApp.next(tips, PageVideoListActivity.class);
		// The list loads asynchronously, so this waits for the first rows.
		TestApp.waitFor(() -> list.adapter.getCount() > 0);
		return list;
	}

	@Test
	public void tipsButtonsOpenTheirListsAndThePageCloses() {
		PageVideoTipsActivity tips = tips();
		assertTrue(tips.findViewById(R.id.home_bottom_btn05).isSelected());
		tips.findViewById(R.id.home_bottom_btn05).performClick();
		assertNull(shadowOf(tips).getNextStartedActivity());
		assertFalse(tips.isFinishing());
		Set<Integer> ids = new HashSet<Integer>();
		for (int i = 0; i < 13; i++) {
			View button = tips.findViewById(TIPS[i]);
			button.performClick();
			Intent intent = shadowOf(tips).getNextStartedActivity();
			assertEquals(PageVideoListActivity.class.getName(), intent.getComponent().getClassName());
			// Each button passes its tag as the channel name, along with a URL ending in
			// &list=video.
			assertEquals(button.getTag(), intent.getStringExtra("channel_name"));
			assertTrue(intent.getStringExtra("channel_url").endsWith("&list=video"));
			ids.add(intent.getIntExtra("channel_id", 0));
		}
		// All 13 buttons carry distinct channel ids.
		assertEquals(13, ids.size());
		tips.findViewById(R.id.tips_back).performClick();
		assertTrue(tips.isFinishing());
		// The first page is finishing, so a new one is opened to check the fling.
		tips = tips();
		TestApp.fling(tips);
		assertTrue(tips.isFinishing());
	}

	@Test
	public void videoListLoadsPullsAndPagesOnTheFooter() throws Exception {
		final PageVideoListActivity list = list(TIPS[0]);
		assertEquals("新手视频", list.titleView.getText().toString());
		// A channel with a single class hides the tab bar.
		assertEquals(View.GONE, list.findViewById(R.id.video_tab_bar).getVisibility());
		assertEquals(View.GONE, list.loadingView.getVisibility());
		// The server returns 12 articles at 10 per page, so the first page holds 10.
		assertEquals(10, list.adapter.getCount());
		ArticleListTest.pull(list.listView);
		ArticleListTest.toast(list.getString(R.string.toast_channel_update_none));
		// With 14 articles, ids 13 and 14 are new, so the next pull reports 2.
		TestApp.data(data, 14, "新手视频");
		ArticleListTest.pull(list.listView);
		ArticleListTest.toast(list.getString(R.string.toast_channel_update_success, 2));

		// With nothing listening, both the pull and the footer's next-page request fail, each with
		// its own toast.
		TestApp.serve(null);
		ArticleListTest.pull(list.listView);
		ArticleListTest.toast(list.getString(R.string.toast_channel_update_error));
		ArticleListTest.footer(list.listView).performClick();
		ArticleListTest.toast(list.getString(R.string.toast_common_error));
		TestApp.serve(data);
		ArticleListTest.footer(list.listView).performClick();
		// The second page holds the remaining 4 of 14 articles; the click after it has no page
		// left to load.
		TestApp.waitFor(() -> list.adapter.getCount() == 14);
		ArticleListTest.footer(list.listView).performClick();
		TestApp.waitFor(() -> "没有更多了".equals(ArticleListTest.footer(list.listView).getText().toString()));
	}

	@Test
	public void aRowPlaysItsVideoOrOpensItsArticleAndIsThenShownRead() throws Exception {
		PageVideoListActivity list = list(TIPS[0]);
		// Click positions run one ahead of the adapter index (1 for row 0). Row 0 is article 12,
		// the newest, whose even id carries a video, so its mp4 URL is started.
		list.listView.performItemClick(list.adapter.getView(0, null, list.listView), 1, 0);
		assertEquals("http://www.gamehelper.example/v/12.mp4", shadowOf(list).getNextStartedActivity().getDataString());
		// Row 1 is article 11, which has no video (odd id), so its article page opens instead.
		list.listView.performItemClick(list.adapter.getView(1, null, list.listView), 2, 1);
		list.adapter.setSelectedPosition(-1); // the article page's broadcast selects it again
		ArticleActivity article = TestApp.next(list, ArticleActivity.class);
		assertEquals("正文11", ((TextView) article.findViewById(android.R.id.text2)).getText().toString());
		assertEquals(1, list.adapter.selectedPosition);
		View row = list.adapter.getView(1, null, list.listView);
		// Once selected, a row is drawn in the read colour.
		assertEquals(list.getResources().getColor(R.color.list_readed), ArticleListTest.color(row, R.id.txt));
	}

	@Test
	public void classTabsLoadTheirClassAndScrollTheStrip() throws Exception {
		final PageVideoListActivity list = list(TIPS[1]);
		assertEquals(View.VISIBLE, list.findViewById(R.id.video_tab_bar).getVisibility());
		// The first class's name is carried as the channel URL's id parameter.
		assertTrue(list.dataSource.getChannel().url.contains("id=剑士玩家PK&"));
		assertTrue(list.findViewById(TAB[0]).isSelected());
		list.findViewById(TAB[2]).performClick();
		assertTrue(list.findViewById(TAB[2]).isSelected());
		assertFalse(list.findViewById(TAB[0]).isSelected());
		assertEquals("玩家PK气功师", list.dataSource.getChannel().title);
		// 10 is a full first page for the newly chosen class.
		TestApp.waitFor(() -> list.adapter.getCount() == 10);

		// At even i (scroll_end, tab_last) the strip must end up scrolled right, and at odd i
		// (scroll_start, tab_first) back at 0.
		int[] ends = { R.id.scroll_end, R.id.scroll_start, R.id.tab_last, R.id.tab_first };
		for (int i = 0; i < ends.length; i++) {
			list.findViewById(ends[i]).performClick();
			// A second of main-looper time lets the posted scroll run.
			shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			list.tabScroll.computeScroll(); // as the next frame's draw does
			assertEquals(i % 2 == 0, list.tabScroll.getScrollX() > 0);
		}
	}

	@Test
	public void eachTabTakesItsClassIdAndUrl() throws Exception {
		PageVideoListActivity list = list(TIPS[2]);
		// channelUrl is a format string, with the class name filled in for each tab.
		String template = list.channelUrl;
		for (int i = 0; i < 7; i++) {
			list.findViewById(TAB[i]).performClick();
			// Ids run from 31 for the first tab to 37 for the seventh.
			assertEquals(31 + i, list.dataSource.getChannel().id);
			assertEquals(String.format(template, list.channelNames[i]), list.dataSource.getChannel().url);
		}
	}
}
