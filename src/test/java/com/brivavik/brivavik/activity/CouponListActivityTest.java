/*
 * Seeds three coupons for a logged-in user (one usable, one used, one past its expiry) and checks
 * that each of the three tab pages shows its own coupon and neither of the other two.
 */
package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.server.ShopServer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponListActivityTest {

	@Test
	public void eachTabListsTheCouponsOfItsState() throws Exception {
		ShopServer server = TestSupport.server();
		LoginActivityTest.loginAs("13300000002");
		JSONArray coupons = ShopServer.listOf(server.coupons, "13300000002");
		// Each row holds name, used flag and expiry date; the third is unused but its expiry date
		// has already passed.
		String[][] rows = {{"可用券", "0", "2099-12-31"}, {"已用券", "1", "2099-12-31"}, {"过期券", "0", "2020-01-01"}};
		for (String[] row : rows) {
			coupons.put(new JSONObject().put("coupon_id", 1).put("name", row[0]).put("value", 10).put("use_desc", "满100可用")
					.put("start_time", "2020-01-01").put("expired_time", row[2]).put("discount_group_type", 1)
					.put("used", Integer.parseInt(row[1])));
		}
		CouponListActivity activity = Robolectric.setupActivity(CouponListActivity.class);
		activity.mPager.setCurrentItem(2);
		for (int tab = 0; tab < 3; tab++) {
			// A final copy of the loop index for the lambda below.
			final int i = tab;
			// "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives the
			// pages it adds, so this finds tab i's fragment.
			Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":" + i);
			assertTrue(TestSupport.idleUntil(() -> page.getView() != null && TestSupport.texts(page.getView()).contains(rows[i][0])));
			List<String> texts = TestSupport.texts(page.getView());
			for (String[] other : rows) {
				// Identity comparison is true only for the tab's own row, so each page must
				// contain exactly that coupon name and not the other two.
				assertEquals(other == rows[i], texts.contains(other[0]));
			}
		}
	}
}
