/*
 * Drives the favourites screen against the in-process shop server. Each test logs a user in,
 * favourites goods through ApiRequests and idles the main looper until each reply succeeds, then
 * opens StoreListActivity and reads its views. The first test checks the single card, its link to
 * goods detail by sku, and that cancelling the favourite removes the card once the activity is
 * paused and resumed. The second test edits the server's catalogue price before the screen loads,
 * then checks the second tab and restores the price.
 */
package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.server.ShopServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StoreListActivityTest {

	@Test
	public void favouritesListAndUnfavouritingDropsOneOnReturn() throws Exception {
		ShopServer server = TestSupport.server();
		LoginActivityTest.loginAs("13300000003");
		// A one-slot array lets the callback lambda store the reply, since a lambda may only
		// capture effectively final locals; the same slot is reused for the cancel call below.
		final BaseResultBean[] reply = new BaseResultBean[1];
		ApiRequests.startFavoriteAddRequest("100101", r -> reply[0] = r);
		assertTrue(TestSupport.idleUntil(() -> reply[0] != null && reply[0].isSuccess()));

		ActivityController<StoreListActivity> controller = Robolectric.buildActivity(StoreListActivity.class).setup();
		StoreListActivity activity = controller.get();
		View root = activity.getWindow().getDecorView();
		assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root, "美素佳儿 婴儿配方奶粉1段 400g") != null));
		assertFalse(activity.findViewById(R.id.to_detail2).isShown()); // one favourite, one card
		activity.findViewById(R.id.to_detail1).performClick();
		// Robolectric records the intent the click started, so its extras can be read without the
		// detail screen running.
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals("100101", detail.getStringExtra("sku_id"));

		// Cleared first, or the wait below would pass at once on the earlier add reply.
		reply[0] = null;
		ApiRequests.startCancelFavoriteRequest(new String[] {"100101"}, r -> reply[0] = r);
		assertTrue(TestSupport.idleUntil(() -> reply[0] != null && reply[0].isSuccess()));
		// The cancel happened outside the screen; pausing and resuming stands for the user coming
		// back, which is when the test expects the list to reload.
		controller.pause().resume();
		assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root, "美素佳儿 婴儿配方奶粉1段 400g") == null));
		// Checks the server as well, so the missing card reflects a real removal and not a list
		// that failed to load.
		assertEquals(0, ShopServer.listOf(server.favourites, "13300000003").length());
	}

	/** Coffee (¥59) and chocolate favourited, then the coffee's catalogue price drops to ¥49. */
	@Test
	public void aFavouriteWhosePriceDropped_isListedUnderPriceDroppedWithItsDrop() throws Exception {
		ShopServer server = TestSupport.server();
		LoginActivityTest.loginAs("13300000004");
		// Both goods are favourited before any price changes, so the screen has one dropped and
		// one unchanged favourite to tell apart.
		for (String sku : new String[] {"104001", "104101"}) {
			final BaseResultBean[] reply = new BaseResultBean[1];
			ApiRequests.startFavoriteAddRequest(sku, r -> reply[0] = r);
			assertTrue(TestSupport.idleUntil(() -> reply[0] != null && reply[0].isSuccess()));
		}
		// Finds the coffee's entry in the server's own catalogue by sku and changes it in place.
		JSONArray catalogue = server.catalog.getJSONArray("goods");
		JSONObject coffee = null;
		for (int i = 0; i < catalogue.length(); i++) {
			if (catalogue.getJSONObject(i).getString("sku_id").equals("104101")) coffee = catalogue.getJSONObject(i);
		}
		// ¥59 becomes ¥49, so the expected drop is 59 - 49 = 10, shown below as ￥10.
		coffee.put("sell_price_rmb", "49.00");
		try {
			StoreListActivity activity = Robolectric.setupActivity(StoreListActivity.class);
			// Clicks the tab by its label; FragmentPagerAdapter tags its pages
			// android:switcher:<pager id>:<position>, so position 1 is this tab's page.
			TestSupport.click(activity.getWindow().getDecorView(), "降价");
			Fragment page = activity.getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.tab_pager + ":1");
			assertTrue(TestSupport.idleUntil(() -> TestSupport.find(page.getView(), "雀巢 咖啡 100g") != null));
			// The new price is expected as a float with one decimal, ￥49.0, while the drop is
			// expected without decimals.
			assertEquals("￥49.0", ((TextView) page.getView().findViewById(R.id.goods_price1)).getText().toString());
			assertEquals("￥10", ((TextView) page.getView().findViewById(R.id.goods_price_china1)).getText().toString());
			assertEquals(View.VISIBLE, page.getView().findViewById(R.id.img_price1).getVisibility());
			// The chocolate is favourited too, but its price is unchanged, so it must not appear
			// on this page.
			assertNull(TestSupport.find(page.getView(), "乐天 巧克力零食 200g"));
		} finally {
			// Puts the old price back even when an assertion fails, leaving the catalogue as it
			// was found.
			coffee.put("sell_price_rmb", "59.00");
		}
	}
}
