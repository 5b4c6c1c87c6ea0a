/*
 * Exercises the main four-page screen: tab clicks and left swipes change the pager page, and the
 * checked tab, the action bar's title and visibility, and the logo must follow. Back must be
 * pressed twice to exit, and an ad routed to "home" brings back the first tab.
 */
package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brivavik.brivavik.TestSupport;
import com.brivavik.brivavik.bean.AdBean;
import com.brivavik.brivavik.utils.AdRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class BrivaVikActivityTest {

	static {
		// A static initializer runs before any instance field initializer, so the server is up
		// before the activity field below is set up.
		TestSupport.server();
	}

	private final BrivaVikActivity activity = Robolectric.setupActivity(BrivaVikActivity.class);

	/**
	 * Exactly the tab at index page must be checked among the four, and the title, bar and logo
	 * must match the expected values for that page.
	 */
	private void assertPage(int page, String title, boolean barShown, boolean logoShown) {
		assertEquals(page, activity.mPager.getCurrentItem());
		for (int i = 0; i < 4; i++) {
			assertEquals(i == page, activity.mNavigationTabs.get(i).isChecked());
		}
		assertEquals(title, activity.getActionBar().getTitle().toString());
		assertEquals(barShown, activity.getActionBar().isShowing());
		assertEquals(logoShown, activity.mLogoView.getVisibility() == View.VISIBLE);
	}

	private void swipeLeft() {
		View pager = activity.mPager;
		// Worked example for a 1000 px wide pager: DOWN at x 900, eight MOVEs from 800 down to 100
		// at 10 ms steps, then UP at 100 at t+90.
		int w = pager.getWidth(), y = pager.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
		for (int i = 1; i <= 8; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.1f), y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
		// Runs queued main-looper work so the page change caused by the drag takes effect before
		// assertPage reads it.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void tabsAndSwipesSwitchPages_titleAndLogoFollow() {
		assertPage(0, "", true, true);
		activity.mNavigationTabs.get(2).performClick();
		assertPage(2, "购物车", true, false);
		// From page 2 one swipe reaches page 3, and later from page 0 one swipe reaches page 1, so
		// each swipe moves exactly one page.
		swipeLeft();
		assertPage(3, "我的", false, false);
		activity.mNavigationTabs.get(1).performClick();
		assertPage(1, "分类", false, false);
		activity.mNavigationTabs.get(0).performClick();
		assertPage(0, "", true, true);
		swipeLeft();
		assertPage(1, "分类", false, false);
	}

	@Test
	public void backOnceWarns_twiceExits() {
		// The first press only shows the toast and leaves the activity running.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// after the reset delay the next back only warns again
		ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		// A second press soon after the first one finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void goHomeRouteShowsTheHomeTab() {
		// Starts on the last tab so the route's return to page 0 is an actual change.
		activity.mNavigationTabs.get(3).performClick();
		AdBean ad = new AdBean();
		ad.adviewName = "home";
		AdRouter.handleAdClick(ad, activity, false);
		// Its result is not asserted; assertPage below checks the outcome.
		TestSupport.idleUntil(() -> activity.mPager.getCurrentItem() == 0);
		assertPage(0, "", true, true);
	}
}
