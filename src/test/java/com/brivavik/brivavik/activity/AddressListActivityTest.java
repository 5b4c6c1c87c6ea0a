/*
 * Seeds two addresses for a logged-in user straight into the shop server's data, then drives
 * AddressListActivity through its row dialogs, first making the second address the default and
 * then deleting the first, and checks the server's JSON after each step.
 */
package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.server.ShopServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

	@Test
	public void listSetAnotherDefaultDeleteOne() throws Exception {
		ShopServer server = TestSupport.server();
		LoginActivityTest.loginAs("13300000001");
		// This is the array the server serves and changes, so the entries put here appear in the
		// list and the later reads see what the screen's requests did.
		JSONArray addresses = ShopServer.listOf(server.addresses, "13300000001");
		for (String no : new String[] {"B1", "B2"}) {
			// B1 starts as the default and B2 does not.
			addresses.put(new JSONObject().put("address_no", no).put("accept_name", "李四" + no).put("mobile", "13300000001")
					.put("province_name", "北京市").put("city_name", "北京市").put("area_name", "朝阳区").put("address", "路" + no)
					.put("check_status", 1).put("is_default", no.equals("B1") ? "1" : "0"));
		}
		AddressListActivity activity = Robolectric.setupActivity(AddressListActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.address_list);
		assertTrue(TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
		assertTrue(TestSupport.texts(activity.getWindow().getDecorView()).contains("李四B2"));

		// Tapping row 1 (B2) and choosing dialog item 0 moves the default: B2 becomes "1" and B1
		// becomes "0".
		shadowOf(list).performItemClick(1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// Polled because the change reaches the server array only after the screen's request has
		// been handled.
		assertTrue(TestSupport.idleUntil(() -> "1".equals(addresses.optJSONObject(1).optString("is_default"))));
		assertEquals("0", addresses.getJSONObject(0).getString("is_default"));

		// Item 1 of row 0's dialog deletes B1, leaving one list row and one server entry.
		shadowOf(list).performItemClick(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(TestSupport.idleUntil(() -> list.getAdapter().getCount() == 1));
		assertEquals(1, addresses.length());
	}
}
