/*
 * Robolectric tests drive the home screen through TestApp: each test starts MainActivity, follows
 * the intent it sends to HomeActivity, then clicks views, dispatches key and touch events, and
 * checks visibility, selection and the SlidingMenu's open state. Before each test, serve(null)
 * points the HTTP proxy at a port with nothing listening, so network requests from the screen
 * fail; after each test, stop() shuts any server down. The last test relies on
 * HomeActivity.pendingTab, a static that a bottom-bar click on another page sets and that the home
 * screen consumes when its controller resumes.
 */
package com.jalnorix.jl.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.liux.app.widget.SlidingMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, the sliding menu and the bottom bar of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * TestApp.serve calls stop() before anything else, so no server from an earlier test keeps
	 * answering.
	 */
	@Before
	public void serverDown() throws Exception {
		TestApp.serve(null);
	}

	@After
	public void stop() {
		TestApp.stop();
	}

	@Test
	public void startShowsHomeWithFragmentFirstGroupAndFirstTab() {
		HomeActivity home = TestApp.home();
		assertNotNull(home.homeFragment.getView());
		assertEquals(View.VISIBLE, home.findViewById(R.id.layout01).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.layout02).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.layout03).getVisibility());
		assertTrue(home.findViewById(R.id.home_bottom_btn01).isSelected());
		assertNotNull(home.findViewById(R.id.viewflow));
	}

	/**
	 * Sends a down and then an up at the same point, 50 ms apart. The bitwise | makes sure the up
	 * is dispatched even when the down was already consumed; the result is true if either event
	 * was handled.
	 */
	private static boolean tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
		return v.dispatchTouchEvent(down) | v.dispatchTouchEvent(up);
	}

	/**
	 * Both halves are sent because the default Activity handles back on the key up that follows a
	 * tracked down, so a down alone would not leave.
	 */
	private static void press(android.app.Activity a, int code) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	@Test
	public void menuOpensAndClosesByButtonsKeysAndTap() {
		HomeActivity home = TestApp.home();
		SlidingMenu menu = home.slidingMenu;
		home.findViewById(R.id.main_title_menu).performClick();
		assertTrue(menu.isOpen());
		press(home, KeyEvent.KEYCODE_BACK);
		assertFalse(menu.isOpen());
		// Back with the menu open only closes the menu; the activity stays.
		assertFalse(home.isFinishing());

		View fragmentMenu = home.findViewById(R.id.btn_titlebar_back);
		fragmentMenu.performClick();
		assertTrue(menu.isOpen());
		// a tap on the shifted center closes it, and the button under it is not clicked
		TestApp.idle();
		tap(menu, menu.getWidth() - 2, menu.getHeight() / 2f);
		assertFalse(menu.isOpen());

		// The menu key toggles: the first press opens the menu and the second closes it.
		press(home, KeyEvent.KEYCODE_MENU);
		assertTrue(menu.isOpen());
		press(home, KeyEvent.KEYCODE_MENU);
		assertFalse(menu.isOpen());

		// back with the menu closed leaves as usual
		press(home, KeyEvent.KEYCODE_BACK);
		assertTrue(home.isFinishing());
	}

	@Test
	public void bottomBarSwitchesGroupsInPlaceOpensPagesAndAppliesPendingTab() {
		HomeActivity home = TestApp.home();
		home.findViewById(R.id.home_bottom_btn03).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.layout01).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.layout03).getVisibility());
		assertTrue(home.findViewById(R.id.home_bottom_btn03).isSelected());
		assertFalse(home.findViewById(R.id.home_bottom_btn01).isSelected());
		// Tab 03 on the home screen switches the group in place. Nothing is left pending and the
		// activity does not finish.
		assertEquals(0, HomeActivity.pendingTab);
		assertFalse(home.isFinishing());

		home.findViewById(R.id.home_bottom_btn04).performClick();
		// Tabs 04 and 05 start their own pages instead; TestApp.next fails unless the started
		// class matches.
		TestApp.next(home, PageShuJuActivity.class);
		home.findViewById(R.id.home_bottom_btn05).performClick();
		PageVideoTipsActivity tips = TestApp.next(home, PageVideoTipsActivity.class);
		assertFalse(home.isFinishing());

		// on another page, 02 finishes it and home shows that group once it is back
		TestApp.homeController.pause();
		tips.findViewById(R.id.home_bottom_btn02).performClick();
		assertTrue(tips.isFinishing());
		// The pending value is the layout id (layout02), not the button id.
		assertEquals(R.id.layout02, HomeActivity.pendingTab);
		TestApp.homeController.resume();
		assertEquals(View.VISIBLE, home.findViewById(R.id.layout02).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.layout03).getVisibility());
		assertTrue(home.findViewById(R.id.home_bottom_btn02).isSelected());
		// After the resume it is reset to 0, so the switch happens only once.
		assertEquals(0, HomeActivity.pendingTab);
	}
}
