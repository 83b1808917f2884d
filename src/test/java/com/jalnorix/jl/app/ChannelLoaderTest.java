/*
 * Drives ChannelLoader directly against data served by TestApp, with no activity involved. The
 * first test pages 25 articles newest first in pages of 10, 10 and 5. It then checks that a
 * refresh after 2 new articles counts only those 2, and that a new loader for the same channel
 * reads the stored first page. The second test shows that failed calls leave the loaded list and
 * its hasMore state unchanged.
 */
package com.jalnorix.jl.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.liux.app.common.PathConfig;
import com.liux.app.data.ChannelLoader;
import com.liux.app.json.ChannelInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The loader's rules: paging and its end, the new count, the cache, and a server that is down. */
@RunWith(RobolectricTestRunner.class)
public class ChannelLoaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void stop() {
		TestApp.stop();
	}

	static ChannelLoader loader() {
		ChannelInfo c = new ChannelInfo();
		c.id = 7;
		c.url = "http://www.gamehelper.example/api/g/cat/?g=剑灵&id=副本攻略";
		return new ChannelLoader(RuntimeEnvironment.getApplication(), c);
	}

	@Test
	public void pagesToTheEndCountsOnlyNewArticlesAsUpdatesAndCachesTheFirstPage() throws Exception {
		AppConfig.initConfig();
		// Deleting the app directory makes sure loadCached starts with nothing stored by an
		// earlier run.
		TestApp.delete(new File(PathConfig.appDir));
		TestApp.serve(TestApp.data(tmp.getRoot(), 25, "副本攻略"));
		ChannelLoader loader = loader();
		assertFalse(loader.loadCached());
		assertTrue(loader.refresh());
		assertEquals(10, loader.count);
		assertEquals(10, loader.updateCount);
		assertEquals(25, loader.getArticle(0).id);
		// 25 articles take three pages, 10 + 10 + 5, so after two loadMore calls the last id is 1
		// and hasMore turns false.
		assertTrue(loader.loadMore() && loader.loadMore());
		assertEquals(25, loader.getCount());
		assertEquals(1, loader.getArticle(24).id);
		assertFalse(loader.hasMore());

		TestApp.data(tmp.getRoot(), 27, "副本攻略");
		assertTrue(loader.refresh());
		// count stays 10 because a refresh reloads only the first page, and updateCount counts
		// just ids 27 and 26 as new. hasMore turns true again.
		assertEquals(10, loader.count);
		assertEquals(2, loader.updateCount);
		assertTrue(loader.hasMore());

		ChannelLoader again = loader();
		assertTrue(again.loadCached());
		assertEquals(10, again.getCount());
		assertEquals(27, again.getArticle(0).id);
		assertTrue(again.hasMore());
	}

	@Test
	public void aServerThatIsDownFailsAndKeepsTheList() throws Exception {
		AppConfig.initConfig();
		TestApp.serve(TestApp.data(tmp.getRoot(), 12, "副本攻略"));
		ChannelLoader loader = loader();
		assertTrue(loader.refresh());
		TestApp.serve(null);
		assertFalse(loader.refresh());
		assertFalse(loader.loadMore());
		assertEquals(10, loader.getCount());
		assertTrue(loader.hasMore());
	}
}
