/*
 * Shows an order's logistics: a step grid set from the order's progress status, and an expandable
 * list of packages and nodes built from a copy of the order's node list. List buttons open a
 * confirm dialog carrying an action string. A confirmed action sends a purchase or receipt
 * request, and its callback reloads the order through getOrderDetail on success, or dismisses the
 * progress and shows the server message on failure. A progress request for the order runs when the
 * screen opens.
 */
package com.brivavik.brivavik.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.LogisticsStatusAdapter;
import com.brivavik.brivavik.adapter.OrderLogisticsAdapter;
import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.bean.OrderBean;
import com.brivavik.brivavik.bean.OrderProgressBean;

import java.util.ArrayList;

/**
 * The logistics log of an order ("order_detail", "goods_no"): the step strip, the packages and
 * their nodes; continue or cancel a delayed purchase, confirm receipt.
 */
public class LogisticsLogActivity extends BaseActivity implements View.OnClickListener {

	OrderLogisticsAdapter mLogisticsLogAdapter;
	LogisticsStatusAdapter mLogisticsProgressAdapter;
	/** The list OrderLogisticsAdapter holds; LogisticsLogUpdateCallback refills it in place. */
	ArrayList<OrderProgressBean> mOrderProgressBeans;

	private String mOrderNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logistics_log);
		// The caller must pass the order in "order_detail"; its progress status and node list are
		// read straight away.
		OrderBean order = (OrderBean) getIntent().getSerializableExtra("order_detail");
		mOrderNo = getIntent().getStringExtra("goods_no");
		initHeader(findViewById(R.id.header_view), getString(R.string.logistics_title), null, this, null);
		mLogisticsProgressAdapter = new LogisticsStatusAdapter(this, true);
		((GridView) findViewById(R.id.logistics_status_grid)).setAdapter(mLogisticsProgressAdapter);
		mLogisticsProgressAdapter.updateCurrentStep(order.logisticses_progress_status);
		// The adapter works on a copy, so refilling this list later never changes the order
		// object's own node list.
		mOrderProgressBeans = new ArrayList<OrderProgressBean>(order.logisticses_result_bean.orderProgressBeans);
		mLogisticsLogAdapter = new OrderLogisticsAdapter(this, mOrderProgressBeans,
				new LogisticsLogPurchaseClickListener(this), new LogisticsLogConfirmReceiveClickListener(this));
		ExpandableListView listView = (ExpandableListView) findViewById(R.id.logistics_list);
		listView.setAdapter(mLogisticsLogAdapter);
		// The newest node, which carries the actions, starts open.
		if (!mOrderProgressBeans.isEmpty()) {
			listView.expandGroup(0);
		}
		showProgress();
		// The progress shown just before stays up until LogisticsLogProgressCallback answers.
		ApiRequests.startOrderProgressRequest(mOrderNo, new LogisticsLogProgressCallback(this));
	}

	/**
	 * Reloads this order by its number as page 1 of PAGE_SIZE through the order list request;
	 * LogisticsLogUpdateCallback receives the answer.
	 */
	void getOrderDetail() {
		ApiRequests.startOrderListRequest(1, ApiConfig.PAGE_SIZE, 0, mOrderNo, 0, new LogisticsLogUpdateCallback(this));
	}

	void showConfirmReceiveGoodsDialog() {
		showActionDialog(R.string.logistics_confirm_receive_msg, "confirm");
	}

	void showPurchaseDialog(View v) {
		// Only the continue and cancel purchase buttons map to an action; a click from any other
		// view opens no dialog.
		if (v.getId() == R.id.btn_continue_buy) {
			showActionDialog(R.string.logistics_continue_buy_msg, "continue");
		} else if (v.getId() == R.id.btn_cancel_buy) {
			showActionDialog(R.string.logistics_cancel_buy_msg, "cancel");
		}
	}

	/**
	 * The confirm button's listener gets the dialog and the action string ("confirm", "continue"
	 * or "cancel"); the cancel button's listener gets only the dialog.
	 */
	private void showActionDialog(int message, String action) {
		View content = LayoutInflater.from(this).inflate(R.layout.dialog_logistics, null);
		((TextView) content.findViewById(R.id.dialog_message)).setText(message);
		AlertDialog dialog = new AlertDialog.Builder(this).setView(content).create();
		content.findViewById(R.id.dialog_confirm).setOnClickListener(new LogisticsLogDialogClickListener(this, dialog, action));
		content.findViewById(R.id.dialog_cancel).setOnClickListener(new LogisticsLogDialogCancelListener(this, dialog));
		dialog.show();
	}

	void doPurchaseGoods(String action) {
		// The action string is sent as given, with the order id the adapter reports.
		ApiRequests.startApplyConfirmRequest(action, mLogisticsLogAdapter.getOrderId(), new LogisticsLogPurchaseCallback(this));
	}

	void doConfirmReceiveGoods() {
		// The package to confirm is the one whose id the adapter reports.
		ApiRequests.startConfirmReceivingRequest(mLogisticsLogAdapter.getPackageId(), new LogisticsLogConfirmReceiveCallback(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}
}
