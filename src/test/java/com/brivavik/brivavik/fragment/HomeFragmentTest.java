/*
 * Runs the home page, the first page of BrivaVikActivity's pager, against the in-process
 * ShopServer. The page loads five parts, each with its own state field, and a test waits until
 * none is still loading before it checks adapters and header views. Further tests pull the list
 * down to reload every part and scroll to the end to fetch a second goods page. The last two start
 * without a network, once after an earlier start and once without one.
 */
package com.brivavik.brivavik.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.brivavik.activity.BrivaVikActivity;
import com.brivavik.server.ShopServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	/**
	 * Server method name of the goods list request; paging is checked by whether it appears in the
	 * server's received log.
	 */
	private static final String PKG = "marketing_goods.get_active_pkg";
	/**
	 * A field initialiser, so the server is fetched before the test builds its activity.
	 */
	private final ShopServer server = TestSupport.server();

	private static HomeFragment startHome() {
		BrivaVikActivity activity = Robolectric.setupActivity(BrivaVikActivity.class);
		// FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>; position 0
		// is the home page.
		return (HomeFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":0");
	}

	/**
	 * True once all five parts have left STATE_LOADING, whether they ended loaded or failed.
	 */
	private static boolean allDone(HomeFragment home) {
		return home.sliderState != HomeFragment.STATE_LOADING && home.channelState != HomeFragment.STATE_LOADING
				&& home.adSaleState != HomeFragment.STATE_LOADING && home.floorState != HomeFragment.STATE_LOADING
				&& home.collectGoodsState != HomeFragment.STATE_LOADING;
	}

	private static HomeFragment loadedHome() {
		HomeFragment home = startHome();
		assertTrue(TestSupport.idleUntil(() -> allDone(home)));
		return home;
	}

	/** Lets a frame pass, so that the list lays out and reports its scroll. */
	private static boolean frame() {
		ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		// Returns true so that it can sit inside an && condition passed to idleUntil.
		return true;
	}

	private static boolean scroll(ListView list) {
		// Scrolls one full list height per call, so repeated calls reach the end.
		list.scrollListBy(list.getHeight());
		return frame();
	}

	private static ConnectivityManager network() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Test
	public void startShowsSliderChannelsAdSalesFloorsAndGoods() {
		HomeFragment home = loadedHome();
		// Expected counts from the server's data: 3 slider ads, 4 channels, 2 privilege and 2
		// floor views, and 10 goods on the first page.
		assertEquals(3, home.sliderAdapter.getAdCount());
		assertEquals(4, home.channelGridView.getAdapter().getCount());
		assertEquals(View.VISIBLE, home.channelGridView.getVisibility());
		assertEquals(View.VISIBLE, home.headerView.findViewById(R.id.view_ad_sale).getVisibility());
		assertEquals(2, ((ViewGroup) home.headerView.findViewById(R.id.privilege_content_view)).getChildCount());
		assertEquals(2, ((ViewGroup) home.headerView.findViewById(R.id.floor_content_view)).getChildCount());
		assertEquals(10, home.goodsAdapter.getCount());
		assertTrue(TestSupport.texts(home.getView()).containsAll(Arrays.asList("全球购", "母婴专区", "进口零食满99减20")));
		assertEquals(View.GONE, home.failedView.getVisibility());
	}

	@Test
	public void pullDownReloadsEveryPartAndReplacesTheGoods() throws Exception {
		HomeFragment home = loadedHome();
		JSONArray ads = server.catalog.getJSONArray("ads");
		// A fourth slider ad is added before the pull, so the reload shows as the ad count going
		// from 3 to 4.
		ads.put(new JSONObject().put("position", "index_slider").put("title", "新广告").put("adview_name", "goods"));
		try {
			server.received.clear();
			// Lets the list lay out before the drag.
			frame();
			View v = home.mPullToRefreshListView;
			long t = SystemClock.uptimeMillis();
			// Press at y 20, drag down to 400 in two moves and lift: a 380 px pull, which the next
			// line expects to have started a refresh.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 120, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 50, 400, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, 400, 0));
			assertTrue(home.mPullToRefreshListView.isRefreshing());
			assertTrue(TestSupport.idleUntil(() -> !home.mPullToRefreshListView.isRefreshing() && allDone(home)));
			assertTrue(server.received.containsAll(Arrays.asList("marketing_ad.get_ad", "marketing_ad.get_ad_sales",
					"marketing_ad.get_ad_list_group_by_cid", PKG)));
			assertEquals(4, home.sliderAdapter.getAdCount());
			// The goods count stays 10 after the reload, so the first page replaces the goods
			// rather than being appended to them.
			assertEquals(10, home.goodsAdapter.getCount());
		} finally {
			// Removes the added ad even on failure, leaving the catalogue as found.
			ads.remove(ads.length() - 1);
		}
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage_aShortPageEndsPaging() {
		HomeFragment home = loadedHome();
		ListView list = home.mPullToRefreshListView.getAdapterView();
		// 15 goods means that a second page of 5 followed the first 10; a page shorter than 10 is
		// expected to end paging.
		assertTrue(TestSupport.idleUntil(() -> scroll(list) && home.goodsAdapter.getCount() == 15));
		server.received.clear();
		// Keeps scrolling for half a second, during which the goods method must not be requested
		// again.
		long end = System.currentTimeMillis() + 500;
		TestSupport.idleUntil(() -> scroll(list) && System.currentTimeMillis() > end);
		assertFalse(server.received.contains(PKG));
	}

	@Test
	public void offlineStartShowsTheCachedHome() {
		// A first start with the network on, whose data the offline start is then expected to
		// show.
		loadedHome();
		shadowOf(network()).setDefaultNetworkActive(false);
		HomeFragment home = loadedHome();
		assertEquals(3, home.collectGoodsState);
		assertEquals(10, home.goodsAdapter.getCount());
		assertEquals(3, home.sliderAdapter.getAdCount());
		assertEquals(2, ((ViewGroup) home.headerView.findViewById(R.id.floor_content_view)).getChildCount());
		assertEquals(View.GONE, home.failedView.getVisibility());
	}

	@Test
	public void offlineStartWithoutCacheOffersRetry() {
		// Offline and with no earlier start there is nothing to show, so the retry view appears;
		// tapping it once the network is back loads the 10 goods and hides it.
		shadowOf(network()).setDefaultNetworkActive(false);
		HomeFragment home = loadedHome();
		assertEquals(View.VISIBLE, home.failedView.getVisibility());
		shadowOf(network()).setDefaultNetworkActive(true);
		home.failedView.performClick();
		assertTrue(TestSupport.idleUntil(() -> home.goodsAdapter.getCount() == 10));
		assertEquals(View.GONE, home.failedView.getVisibility());
	}
}
