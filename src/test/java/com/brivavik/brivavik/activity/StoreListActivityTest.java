package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.server.ShopServer;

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
		final BaseResultBean[] reply = new BaseResultBean[1];
		ApiRequests.startStringRequestI("100101", r -> reply[0] = r);
		assertTrue(TestSupport.idleUntil(() -> reply[0] != null && reply[0].isSuccess()));

		ActivityController<StoreListActivity> controller = Robolectric.buildActivity(StoreListActivity.class).setup();
		StoreListActivity activity = controller.get();
		View root = activity.getWindow().getDecorView();
		assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root, "美素佳儿 婴儿配方奶粉1段 400g") != null));
		assertFalse(activity.findViewById(R.id.to_detail2).isShown()); // one favourite, one card
		activity.findViewById(R.id.to_detail1).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals("100101", detail.getStringExtra("sku_id"));

		reply[0] = null;
		ApiRequests.startArrayRequest(new String[] {"100101"}, r -> reply[0] = r);
		assertTrue(TestSupport.idleUntil(() -> reply[0] != null && reply[0].isSuccess()));
		controller.pause().resume();
		assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root, "美素佳儿 婴儿配方奶粉1段 400g") == null));
		assertEquals(0, ShopServer.listOf(server.favourites, "13300000003").length());
	}
}
