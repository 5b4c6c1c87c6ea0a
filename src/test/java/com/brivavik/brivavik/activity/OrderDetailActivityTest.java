/*
 * Robolectric tests of the order detail page for user 13800000000, with orders seeded through
 * OrderListActivityTest's helpers. They cover the shown state and the link to the log, the totals
 * of an order submitted through ApiRequests, the load-failed view and its retry, and the pay
 * dialog for each of its three items. The h1000dp qualifier gives a 1000dp-high screen, so more of
 * the list's rows are laid out and can be found by text.
 */
package com.brivavik.brivavik.activity;

import static com.brivavik.brivavik.activity.OrderListActivityTest.order;
import static com.brivavik.brivavik.activity.OrderListActivityTest.seed;
import static com.brivavik.brivavik.activity.OrderListActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.server.ShopServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class OrderDetailActivityTest {

	@Test
	public void showsGoodsAddressTotalAndState() throws Exception {
		seed(order("D1", false, 0, "[{content:'订单已提交，等待付款',event_time:'2026-12-01 10:00:00'}]"));
		OrderDetailActivity activity = start(OrderDetailActivity.class, new Intent().putExtra("goods_no", "D1"), "美素佳儿奶粉");
		View root = activity.getWindow().getDecorView();
		for (String shown : new String[] {"待付款", "张三  13800000000", "上海市上海市徐汇区漕溪北路1号", "订单已提交，等待付款",
				"商家：母婴海外直邮", "99.00", "去支付", "取消订单"}) {
			// The message names whichever text is missing.
			assertTrue(shown, TestSupport.find(root, shown) != null);
		}
		// a goods row and the freight row never take each other's recycled views
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.order_detail_list);
		// Packed child positions are turned into flat positions, because the list adapter's
		// getItemViewType takes flat positions. Child 0 is the goods row and child 1 the freight
		// row.
		int goods = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
		int freight = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
		assertNotEquals(list.getAdapter().getItemViewType(goods), list.getAdapter().getItemViewType(freight));
		TestSupport.click(root, "订单已提交，等待付款");
		Intent log = shadowOf(activity).getNextStartedActivity();
		assertEquals(LogisticsLogActivity.class.getName(), log.getComponent().getClassName());
		assertEquals("D1", log.getStringExtra("goods_no"));
	}

	/** An order the stand-in makes of ¥39 + ¥59 of food goods, with ¥8 freight below its free ¥99. */
	@Test
	public void aNewOrderShowsItsGoodsAmountAndTotal_itsLogLightsTheFirstStep() throws Exception {
		ShopServer server = seed();
		JSONArray goods = new JSONArray("[{combine_id:'goods-1040',type:'goods',id:'1040',num:1},"
				+ "{combine_id:'goods-1041',type:'goods',id:'1041',num:1}]");
		// Submits goods 1040 and 1041, one of each. The callback is ignored and the test waits for
		// the server's order list instead.
		ApiRequests.startOrderSubmitRequest(new JSONObject("{address_no:'A1',contact:'',payment_id:1}"), goods, new JSONArray(),
				System.currentTimeMillis(), r -> { });
		assertTrue(TestSupport.idleUntil(() -> server.orders.get("13800000000").length() == 1));
		String no = server.orders.get("13800000000").getJSONObject(0).getString("order_no");
		OrderDetailActivity activity = start(OrderDetailActivity.class, new Intent().putExtra("goods_no", no), "订单已提交，等待付款");
		// 商品金额 is the goods' sum, 合计 adds the freight
		assertEquals("￥98.00", ((TextView) activity.findViewById(R.id.total_cost_rmb)).getText().toString());
		// The goods come to 39 + 59 = 98, which is under 99, so the freight of 8 is added for a
		// total of 106.
		assertEquals("￥106.00", ((TextView) activity.findViewById(R.id.total_cost_rmb_amount)).getText().toString());
		TestSupport.click(activity.getWindow().getDecorView(), "订单已提交，等待付款");
		View log = start(LogisticsLogActivity.class, shadowOf(activity).getNextStartedActivity(), "提交订单").getWindow().getDecorView();
		// For a new order only the first step, 提交订单, has color #60ac1e, while the next step, 商家确认,
		// stays #c8c8c8.
		assertEquals(Color.parseColor("#60ac1e"), ((TextView) TestSupport.find(log, "提交订单")).getCurrentTextColor());
		assertEquals(Color.parseColor("#c8c8c8"), ((TextView) TestSupport.find(log, "商家确认")).getCurrentTextColor());
	}

	@Test
	public void anUnknownNumberShowsTheLoadFailedView_retryLoadsIt() throws Exception {
		ShopServer server = seed();
		// D2 is not on the server yet, so the page opens on the load-failed text. Adding the order
		// and then tapping that text reloads it.
		OrderDetailActivity activity = start(OrderDetailActivity.class, new Intent().putExtra("goods_no", "D2"), "加载失败，点击重试");
		server.orders.get("13800000000").put(order("D2", true, 0, "[]"));
		TestSupport.click(activity.getWindow().getDecorView(), "加载失败，点击重试");
		assertTrue(TestSupport.idleUntil(() -> TestSupport.find(activity.getWindow().getDecorView(), "已发货") != null));
		// The added D2 is shown as 已发货, and its pay button is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.order_pay_btn).getVisibility());
	}

	@Test
	public void payingWithEachTypeIsAnsweredCancelled_theOrderStaysUnpaid() throws Exception {
		ShopServer server = seed(order("D3", false, 0, "[]"));
		OrderDetailActivity activity = start(OrderDetailActivity.class, new Intent().putExtra("goods_no", "D3"), "去支付");
		// Payment list order: LIANLIAN (its 1006 is left without a word), ALIPAY, WEIXIN.
		int[] payTypes = {10, 5, 15};
		for (int i = 0; i < 3; i++) {
			int calls = server.received.size();
			// The pay dialog needs the payment list, so each round waits for paymentListBean
			// first.
			assertTrue(TestSupport.idleUntil(() -> activity.paymentListBean != null));
			TestSupport.click(activity.getWindow().getDecorView(), "去支付");
			Dialog types = ShadowAlertDialog.getLatestDialog();
			shadowOf((AlertDialog) types).clickOnItem(i);
			// Only calls made after this round's count are searched, so a previous round's
			// create_pay_order_no does not count.
			assertTrue(TestSupport.idleUntil(() -> server.received.subList(calls, server.received.size()).contains("app_order.create_pay_order_no")));
			// Item 0 gets no answer checked. Item 1 must end in the 支付失败 toast, and item 2 is
			// answered by answerWechat, whose dialog shows cancel code -2.
			if (i == 1) {
				assertTrue(TestSupport.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
			} else if (i == 2) {
				OrderListActivityTest.answerWechat();
				TextView message = (TextView) ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message);
				assertEquals("用户取消，交易状态码:-2", message.getText().toString());
			}
			JSONObject order = server.orders.get("13800000000").getJSONObject(0);
			int payType = payTypes[i]; // the server notes the call before it records the pay type
			assertTrue(TestSupport.idleUntil(() -> order.optInt("pay_type") == payType));
			// pay_status stays 0 in every round, because each answer is a failure or a cancel.
			assertEquals(0, order.getInt("pay_status"));
		}
		// After all three rounds the order is still unpaid, so the pay button stays visible.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.order_pay_btn).getVisibility());
	}
}
