/*
 * Tests for the order list screen. Each test seeds orders for one logged-in phone account on a
 * ShopServer whose state the tests read back. `seed` sets the app's static login and the server's
 * order list. `order` builds each order's JSON, and `start` launches an activity and waits for a
 * given text to appear. The tests cover three paths: a list filtered by type with its history
 * view, cancelling from the detail screen and handing the result back so the list reloads, and a
 * WeChat repayment that is answered as cancelled.
 */
package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.brivavik.bean.LoginResultBean;
import com.brivavik.brivavik.wxapi.WXPayEntryActivity;
import com.brivavik.server.ShopServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

	/** Logs the README's user in and gives him these orders, oldest first. */
	static ShopServer seed(JSONObject... orders) {
		ShopServer server = TestSupport.server();
		// `BrivaVikApplication.loginResult` is static, so each call to `seed` replaces whatever
		// login an earlier test left.
		BrivaVikApplication.loginResult = new LoginResultBean();
		// The session id returned here is tied to the same phone number that keys the order list
		// below, so the app's requests find these orders.
		BrivaVikApplication.loginResult.sid = server.openSession("13800000000");
		JSONArray list = new JSONArray();
		for (JSONObject o : orders) list.put(o);
		// Replaces any orders already stored under this account, keeping them in the order the
		// arguments were passed.
		server.orders.put("13800000000", list);
		return server;
	}

	/** An order as the stand-in keeps it (one goods line); nodes are its logistics nodes, newest first. */
	static JSONObject order(String no, boolean paid, int daysAgo, String nodes) throws Exception {
		// The `L` suffix makes the product a long. For 100 days it is 8,640,000,000 ms, which
		// would overflow an int.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
		// `paid` selects four pairs of values: pay_status 1/0, order_status 2/1, the status label,
		// and can_cancel 0/1. Only unpaid orders are cancellable. The text uses unquoted keys and
		// single quotes, which org.json's tokenizer accepts. `nodes` is spliced in raw, so it must
		// itself be valid JSON array text such as "[]".
		return new JSONObject("{order_no:'" + no + "',pay_status:" + (paid ? 1 : 0) + ",order_status:" + (paid ? 2 : 1)
				+ ",order_status_cn:'" + (paid ? "已发货" : "待付款") + "',can_cancel:" + (paid ? 0 : 1) + ",progress_bar:" + (paid ? 50 : 10)
				+ ",pay_type:'15',payment:'微信支付',coupon_amount:'0',check_status:'1',is_show_tax:'0',send_point:0,accept_name:'张三',postscript:'',tax_rmb:'0',coupon_tax:'0',delivery_price_rmb:'10.00',"
				+ "order_amount_rmb:'99.00',zip:'',telphone:'',province:1,city:2,area:3,province_name:'上海市',city_name:'上海市',"
				+ "area_name:'徐汇区',address:'漕溪北路1号',mobile:'13800000000',payable_amount_rmb:'89.00',coupon_name:'',"
				+ "goods_weight:'0.5',pay_time:'',create_time:'" + time + "',is_new:'1',goods_info:[{goods_id:1001,product_id:0,"
				+ "img:'',goods_price_rmb:'89.00',real_price_rmb:'89.00',buy_number:'1',goods_map:{name:'美素佳儿奶粉',value:'400g'}}],"
				+ "merchant:{s_name:'母婴海外直邮',s_weight_description:''},order_comments:" + nodes + ",risk_item:{}}");
	}

	static <T extends Activity> T start(Class<T> type, Intent intent, String shown) {
		// `setup()` runs the create-start-resume lifecycle. The list loads asynchronously, so the
		// helper then waits for `shown`; the assertion fails if that text never appears.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		assertTrue(TestSupport.idleUntil(() -> TestSupport.find(activity.getWindow().getDecorView(), shown) != null));
		return activity;
	}

	static void tapRow(OrderListActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.order_list);
		// Clicks position 0, the first row. In the type-1 test that row is NEW, since OLD goes to
		// history and PAID is filtered out.
		list.performItemClick(list.getChildAt(0), 0, 0);
	}

	static Intent list(int type, String name) {
		// `order_type` selects the filter: 1 with "待付款" and 0 with "全部订单" in these tests.
		// `order_type_name` is the title text.
		return new Intent().putExtra("order_type", type).putExtra("order_type_name", name);
	}

	/** Plays the system's part in a WeChat payment: starts the entry activity the SDK stand-in asked for. */
	static void answerWechat() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Waits for two things: a pending activity start, and a registered receiver for
		// ACTION_PAY_RESULT. Without the receiver, the entry activity's result would have no
		// listener. `peek` leaves the intent queued.
		assertTrue(TestSupport.idleUntil(() -> app.peekNextStartedActivity() != null
				&& !app.getReceiversForIntent(new Intent(WXPayEntryActivity.ACTION_PAY_RESULT)).isEmpty()));
		// `getNextStartedActivity` consumes the queued intent, and the entry activity is built
		// from it as the system would.
		Robolectric.buildActivity(WXPayEntryActivity.class, app.getNextStartedActivity()).setup();
		// Runs posted main-thread work so the result broadcast and its toast complete before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsTheOrdersOfTheType_rowOpensTheDetail_historyTheOldOnes() throws Exception {
		// The three orders are OLD (unpaid, 100 days old), PAID (paid yesterday) and NEW (unpaid,
		// today). Type 1 is expected to show only NEW.
		seed(order("OLD", false, 100, "[]"), order("PAID", true, 1, "[]"), order("NEW", false, 0, "[]"));
		OrderListActivity activity = start(OrderListActivity.class, list(1, "待付款"), "NEW");
		View root = activity.getWindow().getDecorView();
		assertFalse(TestSupport.texts(root).contains("PAID"));
		assertFalse(TestSupport.texts(root).contains("OLD"));
		tapRow(activity);
		// The row opens the detail for a result, passing the order number in the `goods_no` extra.
		Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("NEW", detail.getStringExtra("goods_no"));

		TestSupport.click(root, "查看历史订单");
		Intent history = shadowOf(activity).getNextStartedActivity();
		// The history link reopens the same activity with `history` set to 1.
		assertEquals(1, history.getIntExtra("history", 0));
		View old = start(OrderListActivity.class, history, "OLD").getWindow().getDecorView();
		// Index 1 of the view texts is the title, expected to read "历史" followed by the type name.
		assertEquals("历史待付款", TestSupport.texts(old).get(1));
		assertFalse(TestSupport.texts(old).contains("NEW"));
	}

	@Test
	public void cancelInTheDetail_theListReloadsAndShowsItCancelled() throws Exception {
		ShopServer server = seed(order("A1", false, 0, "[]"));
		OrderListActivity activity = start(OrderListActivity.class, list(0, "全部订单"), "A1");
		tapRow(activity);
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Robolectric only records the start request, so the detail activity is built by hand from
		// the captured intent.
		OrderDetailActivity detail = start(OrderDetailActivity.class, request, "待付款");
		TestSupport.click(detail.getWindow().getDecorView(), "取消订单");
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming the dialog is expected to cancel on the server and then finish the detail
		// screen.
		assertTrue(TestSupport.idleUntil(detail::isFinishing));
		assertEquals(3, server.orders.get("13800000000").getJSONObject(0).getInt("order_status"));
		// Delivers the detail's result code and intent to the list, as the system would when the
		// detail closes. That delivery triggers the reload checked next.
		shadowOf(activity).receiveResult(request, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		assertTrue(TestSupport.idleUntil(() -> TestSupport.find(activity.getWindow().getDecorView(), "已取消") != null));
	}

	@Test
	public void weChatRepayFromTheRow_isAnsweredCancelled() throws Exception {
		ShopServer server = seed(order("W1", false, 0, "[]"));
		OrderListActivity activity = start(OrderListActivity.class, list(1, "待付款"), "W1");
		// "去支付" is the pay button on the row itself, without opening the detail.
		TestSupport.click(activity.getWindow().getDecorView(), "去支付");
		answerWechat();
		assertEquals("用户取消，交易状态码:-2", ShadowToast.getTextOfLatestToast());
		// A cancelled payment leaves the server's pay_status at 0.
		assertEquals(0, server.orders.get("13800000000").getJSONObject(0).getInt("pay_status"));
	}
}
