/*
 * Drives the about screen under Robolectric: its version and title labels, its back button, the
 * three rows that each start BrowserActivity with "title" and "APP_URL" extras, and the icon that
 * toggles AppConfig's test mode after twenty taps, with toasts checked at taps 10, 15 and 20.
 */
package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivavik.brivavik.AppConfig;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	/**
	 * JUnit makes a new instance of the test class for each test method, so each test gets its own
	 * fully set-up screen.
	 */
	private final AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);

	@Test
	public void showsVersionAndTitle_backCloses() {
		assertEquals("v1.0", ((TextView) activity.findViewById(R.id.version_name)).getText().toString());
		assertEquals("关于我们", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rowsOpenTheBrowserWithTitleAndUrl_thePageArrives() {
		TestSupport.server();
		String[][] rows = {{"关于布瓦维克", "http://m.shop.example/about/about"},
				{"用户协议", "http://m.shop.example/about/agreement"},
				{"新版介绍", "http://m.shop.example/about/changelog"}};
		// After the loop this holds the third row's intent, so the page built below is the
		// changelog page whose heading is checked.
		Intent next = null;
		for (String[] row : rows) {
			TestSupport.click(activity.getWindow().getDecorView(), row[0]);
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// start caused by its own click.
			next = shadowOf(activity).getNextStartedActivity();
			assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(row[0], next.getStringExtra("title"));
			assertEquals(row[1], next.getStringExtra("APP_URL"));
		}
		BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, next).setup().get();
		ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webview));
		assertTrue(TestSupport.idleUntil(() -> web.getLastLoadDataWithBaseURL() != null));
		assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<h1>新版介绍</h1>"));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void twentyTapsOnTheIconFlipTestMode() {
		AboutActivity screen = activity;
		for (int round = 0; round < 2; round++) {
			View icon = screen.findViewById(R.id.about_icon);
			// The expected texts depend on the mode at the start of each round: starting from off,
			// tap 10 expects the "about to enable" toast, tap 20 the "enabled" toast, and
			// isTestMode ends true.
			boolean before = AppConfig.getInstance().isTestMode();
			for (int i = 1; i <= 20; i++) {
				icon.performClick();
				// The condition is already true and the result is ignored; the call sits between
				// taps so whatever a tap posted can run before the toast checks.
				TestSupport.idleUntil(() -> true);
				if (i == 10) {
					assertEquals(before ? "即将关闭调试模式" : "即将开启调试模式", ShadowToast.getTextOfLatestToast());
				} else if (i == 15) {
					assertEquals("15", ShadowToast.getTextOfLatestToast());
				}
			}
			assertEquals(before ? "调试已关闭" : "调试已打开", ShadowToast.getTextOfLatestToast());
			assertEquals(!before, AppConfig.getInstance().isTestMode());
			// Round two taps a newly set-up screen while AppConfig keeps the mode from round one,
			// so the toggle is checked in both directions.
			screen = Robolectric.setupActivity(AboutActivity.class);
		}
	}
}
