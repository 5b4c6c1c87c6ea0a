/*
 * Drives the home channels and the topic and discover screens against the test shop server: which
 * screen each entry starts, favourites and cart adds, sharing, grouped topic rows, pull refresh,
 * sale tabs, and paging, empty and failed loads on the discover page. Tests that change the
 * server's catalog JSON or the API base URLs restore them in finally, so later tests see the
 * original data. open builds any of these screens with the same "title", "cid" and "push" extras.
 */
package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.brivavik.adapter.ThumbAdapter;
import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.AdBean;
import com.brivavik.brivavik.utils.AdRouter;
import com.brivavik.server.ShopServer;
import com.huewu.pla.lib.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
	/**
	 * A goods name these screens show once their data has loaded; the tests wait for its text
	 * before acting.
	 */
	static final String MILK = "美素佳儿 婴儿配方奶粉1段 400g";

	static <T extends Activity> T open(Class<T> type, String cid, boolean push) {
		Intent intent = new Intent().putExtra("title", "专题").putExtra("cid", cid).putExtra("push", push);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	@Test
	public void homePageChannelsAndEntriesOpenTheirScreens() {
		TestSupport.server();
		BrivaVikActivity home = Robolectric.setupActivity(BrivaVikActivity.class);
		// Waits until both the "新奇特" channel and the "更多" entry are on screen before any click.
		assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root(home), "新奇特") != null
				&& TestSupport.find(root(home), "更多") != null));
		String[] titles = {"大牌", "全球购", "新奇特", "发现好货", "更多"};
		Class<?>[] screens = {GodActivity.class, GlobalActivity.class, NewOddActivity.class, FindActivity.class,
				AdSalesActivity.class};
		for (int i = 0; i < titles.length; i++) {
			TestSupport.click(root(home), titles[i]);
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// Only the first three entries are checked for their title and "cid" extras; the last
			// two are checked only for the screen they start.
			if (i < 3) {
				assertEquals(titles[i], started.getStringExtra("title"));
				assertEquals("home", started.getStringExtra("cid"));
			}
		}
		// the grouped topic type goes through the same router
		AdBean ad = new AdBean();
		ad.adviewName = "recommend_goods_1";
		AdRouter.handleAdClick(ad, home, false);
		assertEquals(AdCollectGoodsNewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void godPicksSwipeFavouriteAndShare() throws Exception {
		ShopServer server = TestSupport.server();
		LoginActivityTest.loginAs("13800000131");
		GodActivity god = open(GodActivity.class, "home", false);
		// The store button is then found in the same row as the goods name, through the parent of
		// the name's view.
		assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root(god), MILK) != null));
		((View) TestSupport.find(root(god), MILK).getParent()).findViewById(R.id.god_store).performClick();
		assertTrue(TestSupport.idleUntil(() -> ShopServer.listOf(server.favourites, "13800000131").length() == 1));
		// The server records favourite "100101" for this goods row.
		assertEquals("100101", ShopServer.listOf(server.favourites, "13800000131").getString(0));

		// Moving to page 1 must give the selected thumbnail the red background, which is read
		// through its view holder.
		god.mPager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		View thumb = god.mHorizontalListView.getSelectedView();
		assertEquals(god.getResources().getColor(R.color.red),
				((ColorDrawable) ((ThumbAdapter.ThumbViewHolder) thumb.getTag()).parentView.getBackground()).getColor());

		// With picks present, share opens a popup window that must be showing.
		TestSupport.click(root(god), "分享");
		assertTrue(shadowOf(god.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void godShareWithNoPicksShowsNothing() throws Exception {
		JSONArray packages = TestSupport.server().catalog.getJSONArray("packages");
		// A package "none" with no groups gives a screen with nothing to share; the finally block
		// removes it again.
		packages.put(new JSONObject().put("id", "none").put("groups", new JSONArray()));
		try {
			GodActivity god = open(GodActivity.class, "none", false);
			assertTrue(TestSupport.idleUntil(() -> god.mRecommendGoodsResultBean != null));
			TestSupport.click(root(god), "分享");
			assertNull(shadowOf(god.getApplication()).getLatestPopupWindow());
		} finally {
			// Removes the last entry, which is the one this test appended.
			packages.remove(packages.length() - 1);
		}
	}

	@Test
	public void newOddFavouriteTappedLoggedOut_isMadeOnceLoggedIn() throws Exception {
		ShopServer server = TestSupport.server();
		// Starts logged out, with a user the login screen can sign in as.
		BrivaVikApplication.loginResult = null;
		server.users.put("13800000134", new JSONObject().put("password", "pw1234").put("head_ico", "")
				.put("is_receive_app_message", 0));
		NewOddActivity odd = open(NewOddActivity.class, "home", false);
		assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root(odd), MILK) != null));
		// The tap while logged out starts LoginActivity; after logging in, the favourite appears
		// for the new user without a second tap.
		odd.findViewById(R.id.new_odd_store).performClick();
		Intent asked = shadowOf(odd).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText("13800000134");
		((EditText) login.findViewById(R.id.login_password)).setText("pw1234");
		login.findViewById(R.id.login_btn).performClick();
		assertTrue(TestSupport.idleUntil(() -> ShopServer.listOf(server.favourites, "13800000134").length() == 1));
		assertEquals("100101", ShopServer.listOf(server.favourites, "13800000134").getString(0));
		// Resets the login so later tests start logged out.
		BrivaVikApplication.loginResult = null;
	}

	@Test
	public void newOddFavouriteToggleFollowsServerAndBlocksASecondTap() throws Exception {
		ShopServer server = TestSupport.server();
		LoginActivityTest.loginAs("13800000132");
		NewOddActivity odd = open(NewOddActivity.class, "home", false);
		assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root(odd), MILK) != null));
		// Two quick taps: the second arrives while the first is still pending and is ignored, so
		// the favourite is added once and not toggled off.
		odd.findViewById(R.id.new_odd_store).performClick();
		odd.findViewById(R.id.new_odd_store).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.showedToast("正在收藏…")); // the reply may already be shown after it
		assertTrue(TestSupport.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("100101", ShopServer.listOf(server.favourites, "13800000132").getString(0));
		// the pending flag is reset, so the next tap takes the favourite away again
		odd.findViewById(R.id.new_odd_store).performClick();
		// A further tap after the reply removes the favourite, leaving zero.
		assertTrue(TestSupport.idleUntil(() -> ShopServer.listOf(server.favourites, "13800000132").length() == 0));
	}

	@Test
	public void globalRowAddsItsGoodsToTheCart() throws Exception {
		ShopServer server = TestSupport.server();
		LoginActivityTest.loginAs("13800000133");
		GlobalActivity global = open(GlobalActivity.class, "home", false);
		assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root(global), MILK) != null));
		// One tap on the row's cart button adds one cart entry that holds goods 1001.
		global.findViewById(R.id.global_shopcart).performClick();
		assertTrue(TestSupport.idleUntil(() -> ShopServer.listOf(server.carts, "13800000133").length() == 1));
		assertTrue(ShopServer.listOf(server.carts, "13800000133").toString().contains("1001"));
	}

	@Test
	public void groupedTopicFromPushShowsGroupsAndBackGoesHome() {
		TestSupport.server();
		// With push set to true, back from this screen starts BrivaVikActivity and finishes the
		// topic, as checked below.
		AdCollectGoodsNewActivity topic = open(AdCollectGoodsNewActivity.class, "home", true);
		assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root(topic), "今日特卖") != null
				&& TestSupport.find(root(topic), MILK) != null));
		topic.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(BrivaVikActivity.class.getName(), shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
		assertTrue(topic.isFinishing());
	}

	/** Groups of 3 and 2 goods: a header, a pair and a single, then a header and a pair. */
	@Test
	public void groupedTopicRowsDrawnIntoRecycledRows_showOnlyTheirOwn() throws Exception {
		JSONArray packages = TestSupport.server().catalog.getJSONArray("packages");
		packages.put(new JSONObject("{id:'rows',groups:[{name:'今日特卖',goods:['1001','1002','1003']},"
				+ "{name:'全球好物',goods:['1037','1038']}]}"));
		try {
			AdCollectGoodsNewActivity topic = open(AdCollectGoodsNewActivity.class, "rows", false);
			assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root(topic), MILK) != null));
			ListView list = topic.mPullToRefreshListView.getAdapterView();
			// The list may wrap its adapter to add header views; unwrapping gives the rows the
			// topic adapter itself produces.
			ListAdapter rows = list.getAdapter() instanceof HeaderViewListAdapter
					? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
			assertEquals(5, rows.getCount());
			// Row 1, drawn fresh, shows its second slot; drawing the single row 2 into that same
			// view must make the slot INVISIBLE, so the recycled view does not keep the previous
			// goods.
			View pair = rows.getView(1, null, list);
			assertEquals(View.VISIBLE, pair.findViewById(R.id.to_detail2).getVisibility());
			assertEquals(View.INVISIBLE, rows.getView(2, pair, list).findViewById(R.id.to_detail2).getVisibility());
			View header = rows.getView(3, null, list);
			// The row 3 header has a top padding of 30; drawing row 0, the first header, into it
			// gives 0, so padding is set per row and not kept from the recycled view.
			assertEquals(30, header.findViewById(R.id.linear).getPaddingTop());
			assertEquals(0, rows.getView(0, header, list).findViewById(R.id.linear).getPaddingTop());
		} finally {
			packages.remove(packages.length() - 1);
		}
	}

	@Test
	public void topicPullRefreshEndsThroughTheDelayedTask() {
		TestSupport.server();
		AdCollectGoodsActivity topic = open(AdCollectGoodsActivity.class, "home", false);
		assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root(topic), MILK) != null));
		// The refresh flag is still on right after onRefresh; 1000 ms of looper time lets the
		// delayed task turn it off.
		topic.mPullToRefreshListView.setRefreshing();
		topic.onRefresh();
		assertTrue(topic.mPullToRefreshListView.isRefreshing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertFalse(topic.mPullToRefreshListView.isRefreshing());
	}

	@Test
	public void latestActivitiesFillTheirThreeLists() {
		TestSupport.server();
		AdSalesActivity sales = Robolectric.setupActivity(AdSalesActivity.class);
		// Once all three beans arrive, the all list holds two activities, the down list one, and
		// the ending tab one, with htag "sales_2".
		assertTrue(TestSupport.idleUntil(() -> sales.mDownBean != null && sales.mAllBean != null && sales.mLoseBean != null));
		assertEquals(2, sales.mAllAdapter.getCount());
		assertEquals(1, sales.mDownAdapter.getCount());
		assertNotNull(TestSupport.find(root(sales), "进口零食满99减20"));
		TestSupport.click(root(sales), "即将结束");
		assertEquals(View.VISIBLE, sales.mLosePullToRefreshListView.getVisibility());
		assertEquals(1, sales.mLoseAdapter.getCount());
		assertEquals("sales_2", sales.mLoseBean.adBean.get(0).htag);
	}

	@Test
	public void latestActivities_anEmptyTabsTextStaysWithItsTab() throws Exception {
		org.json.JSONArray ads = TestSupport.server().catalog.getJSONArray("ads");
		org.json.JSONObject ending = null;
		// Finds the ad with htag "sales_2" and marks it "over", so the ending tab has no entries.
		for (int i = 0; i < ads.length(); i++) {
			if ("sales_2".equals(ads.getJSONObject(i).optString("htag"))) ending = ads.getJSONObject(i);
		}
		ending.put("sale_state", "over"); // no activity about to end
		try {
			AdSalesActivity sales = Robolectric.setupActivity(AdSalesActivity.class);
			assertTrue(TestSupport.idleUntil(() -> sales.mDownBean != null && sales.mAllBean != null && sales.mLoseBean != null));
			assertNotNull(TestSupport.find(root(sales), "进口零食满99减20"));
			// While another tab is shown the empty text must be absent; it must appear only after
			// switching to the ending tab.
			assertEquals(null, TestSupport.find(root(sales), "暂无数据"));
			TestSupport.click(root(sales), "即将结束");
			assertNotNull(TestSupport.find(root(sales), "暂无数据"));
		} finally {
			// Puts back "end", the value this ad is restored to.
			ending.put("sale_state", "end");
		}
	}

	@Test
	public void discoverPagesLoadAndPageByTimeCursor() throws Exception {
		ShopServer server = TestSupport.server();
		FindActivity find = Robolectric.setupActivity(FindActivity.class);
		assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root(find), "海淘广场") != null
				&& TestSupport.find(root(find), MILK) != null));
		ListView list = (ListView) find.findViewById(R.id.find_list);
		// 30 goods from the first page plus 2 further adapter rows; selecting row 31 asks for the
		// next page, and the count grows to 42 + 2, a second page of 12.
		assertEquals(30 + 2, list.getAdapter().getCount());
		list.setSelection(31);
		assertTrue(TestSupport.idleUntil(() -> list.getAdapter().getCount() == 42 + 2));
		// at the end of the last page, one more ask finds nothing and ends the list; none follows
		list.setSelection(list.getAdapter().getCount() - 1);
		assertTrue(TestSupport.idleUntil(() -> !((XListView) list).isPullLoadEnable()));
		// Counts category-recommend requests once loading has stopped, waits 300 ms and idles,
		// then expects the same count, showing that no further request was made.
		int asked = Collections.frequency(server.received, ApiConfig.getCategoryRecommendMethod);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(asked, Collections.frequency(server.received, ApiConfig.getCategoryRecommendMethod));
	}

	@Test
	public void discoverPageWithNoGoodsShowsItsEmptyView() throws Exception {
		ShopServer server = TestSupport.server();
		JSONArray goods = server.catalog.getJSONArray("goods");
		// The goods array is swapped for an empty one, and the original is put back in finally.
		server.catalog.put("goods", new JSONArray());
		try {
			FindActivity find = Robolectric.setupActivity(FindActivity.class);
			assertTrue(TestSupport.idleUntil(() -> find.findViewById(R.id.find_empty) != null
					&& find.findViewById(R.id.find_empty).isShown()));
		} finally {
			server.catalog.put("goods", goods);
		}
	}

	@Test
	public void discoverPageRetriesAfterAFailedLoad() throws Exception {
		String url = TestSupport.server().baseUrl();
		FindActivity find = Robolectric.setupActivity(FindActivity.class);
		assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root(find), MILK) != null));
		// Both base URLs point at port 1 on the local host so the next load fails; they are
		// restored in finally before the retry.
		ApiConfig.baseUrl = ApiConfig.baseUrlHttps = "http://127.0.0.1:1/api/v1/";
		find.mPager.setCurrentItem(1, false); // a smooth scroll never ends here (nothing draws) and would leave images paused
		try {
			assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root(find), "加载失败，点击重试") != null));
		} finally {
			ApiConfig.baseUrl = ApiConfig.baseUrlHttps = url;
		}
		Thread.sleep(300); // lets a failed load still out come back first
		shadowOf(Looper.getMainLooper()).idle();
		TestSupport.click(root(find), "加载失败，点击重试");
		// With the URLs restored, tapping the retry text loads pager page 1 and shows one of its
		// goods.
		assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root(find), "雅诗兰黛 面霜 50ml") != null));
	}
}
