/*
 * Robolectric tests of the logistics log page reached from the order detail, with orders seeded
 * through OrderListActivityTest's seed, order and start helpers. node() builds one log node as
 * JSON text with single-quoted strings; its apply and confirm arguments set the flags that make
 * the node show 继续购买 or 确认收货. act() presses such a button twice, first cancelling and then
 * confirming its dialog, and waits until the expected method appears among the calls the server
 * received after the count taken at the start.
 */
package com.brivavik.brivavik.activity;

import static com.brivavik.brivavik.activity.OrderListActivityTest.order;
import static com.brivavik.brivavik.activity.OrderListActivityTest.seed;
import static com.brivavik.brivavik.activity.OrderListActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogisticsLogActivityTest {

	static String node(String id, String content, String pkg, int apply, int confirm) {
		// Every node shares express number SF1, one goods and one track detail. Only id, content,
		// package_id and the two button flags vary.
		return "{id:'" + id + "',content:'" + content + "',event_time:'2026-12-01 10:00:00',package_id:'" + pkg
				+ "',express_no:'SF1',ico_url:'',payable_button:0,got_goods_button:0,confirm_receiving_button:" + confirm
				+ ",apply_button:" + apply + ",goods:[{spu_id:1001,sku_id:100101,pic_url:'',title:'奶粉',num:'1'}],"
				+ "track_details:[{datetime:'2026-12-01 09:00:00',content:'快件已签收'}]}";
	}

	/** The log opened from the order detail's newest node. */
	static LogisticsLogActivity log(OrderDetailActivity detail, String shown) {
		TestSupport.click(detail.getWindow().getDecorView(), "查看物流详情");
		return start(LogisticsLogActivity.class, shadowOf(detail).getNextStartedActivity(), shown);
	}

	static OrderDetailActivity detail(String no) {
		return start(OrderDetailActivity.class, new Intent().putExtra("goods_no", no), "已发货");
	}

	/** Taps the action button, then the dialog's cancel (nothing is sent) and again its confirm. */
	static void act(ShopServer server, LogisticsLogActivity log, String button, String method) {
		// The count is taken first, so the check lastIndexOf >= calls only accepts a call made
		// after this point and ignores earlier calls of the same method.
		int calls = server.received.size();
		TestSupport.click(log.getWindow().getDecorView(), button);
		TestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
		TestSupport.click(log.getWindow().getDecorView(), button);
		TestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		assertTrue(TestSupport.idleUntil(() -> server.received.lastIndexOf(method) >= calls));
	}

	@Test
	public void showsTheStepsAndNodes_confirmReceiptMovesTheOrderToReceived() throws Exception {
		ShopServer server = seed(order("L1", true, 0, "[" + node("L1-2", "包裹已派送", "P1", 0, 1) + "]"));
		OrderDetailActivity detail = detail("L1");
		LogisticsLogActivity log = log(detail, "快件已签收");
		View root = log.getWindow().getDecorView();
		assertTrue(TestSupport.texts(root).containsAll(java.util.Arrays.asList("国际运输", "包裹已派送", "单号:SF1")));
		act(server, log, "确认收货", "app_order_new.confirm_receiving");
		assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root, "您已确认收货，交易完成") != null));
		assertEquals(5, server.orders.get("13800000000").getJSONObject(0).getInt("order_status"));
		// Once receipt is confirmed, the button is gone and cannot be pressed again.
		assertNull(TestSupport.find(root, "确认收货"));
		// The log's broadcast brings the new state to the order detail.
		assertTrue(TestSupport.idleUntil(() -> "已完成".equals(
				((TextView) detail.findViewById(R.id.order_status_text)).getText().toString())));
	}

	@Test
	public void aNodeWithoutGoods_openedWhereAnotherNodesGoodsWere_showsNone() throws Exception {
		// The non-greedy regex swaps the node's goods list for an empty one. The list holds no ']'
		// before its own end, so .*? stops exactly there.
		String bare = node("L3-1", "已出库", "P1", 0, 0).replaceAll("goods:\\[.*?\\]", "goods:[]");
		seed(order("L3", true, 0, "[" + node("L3-2", "包裹已派送", "P1", 0, 0) + "," + bare + "]"));
		LogisticsLogActivity log = log(detail("L3"), "快件已签收");
		ExpandableListView list = (ExpandableListView) log.findViewById(R.id.logistics_list);
		// Group 0, the newest node, is expanded with its one goods. After group 0 collapses and
		// group 1 (the node without goods) expands, the grid must hold 0 goods, not the goods of
		// the other node.
		assertEquals(1, ((GridView) list.findViewById(R.id.gridview_logistics_overseas_goods)).getCount());
		list.collapseGroup(0);
		list.expandGroup(1);
		// Idling lets the expanded group be laid out before the grid is looked up again.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ((GridView) list.findViewById(R.id.gridview_logistics_overseas_goods)).getCount());
	}

	@Test
	public void continueAPurchase_isSentAndTheLogReloads() throws Exception {
		// An empty package_id and apply flag 1 give a node that shows the 继续购买 button.
		ShopServer server = seed(order("L2", true, 0, "[" + node("L2-1", "商家缺货，是否继续购买", "", 1, 0) + "]"));
		LogisticsLogActivity log = log(detail("L2"), "商家缺货，是否继续购买");
		act(server, log, "继续购买", "app_order_new.apply_confirm");
		assertTrue(TestSupport.idleUntil(() -> TestSupport.find(log.getWindow().getDecorView(), "您已确认继续购买，商家继续采购") != null));
		assertNull(TestSupport.find(log.getWindow().getDecorView(), "继续购买"));
	}
}
