/*
 * Loads one order by its "goods_no" through the order list request, then prepareView fills the
 * header, goods list, pay button and cancel button from mOrderBean. An unpaid order fetches its
 * payment list right away so the pay dialog can open. A successful payment reloads the order; a
 * failed one only shows a message. The static sShownOrder lets updateOrderData swap in new
 * logistics nodes, onResume redraws the newest node, and onDestroy clears the reference only if it
 * still holds this screen's order.
 */
package com.brivavik.brivavik.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.OrderExpandableAdapter;
import com.brivavik.brivavik.adapter.OrderProgressAdapter;
import com.brivavik.brivavik.adapter.PaymentAdapter;
import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.wxapi.WXPayEntryActivity;
import com.brivavik.brivavik.bean.OrderBean;
import com.brivavik.brivavik.bean.OrderProgressResultBean;
import com.brivavik.brivavik.bean.PaymentListBean;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * One order ("goods_no"): goods, address, total, state and newest logistics node; pay an unpaid
 * order, cancel one that allows it. Opened from a push ("push"), leaving goes home.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

	/** The order shown last; the logistics log updates its nodes through updateOrderData. */
	private static OrderBean sShownOrder;

	/**
	 * prepareView and showProgressNode read this, so it must be set before either runs.
	 */
	OrderBean mOrderBean;
	/**
	 * Null until the payment list arrives; while it is null, showPayTypeSeletor requests the list
	 * instead of opening the dialog.
	 */
	PaymentListBean paymentListBean;
	Dialog mPaySeletorDialog;
	/**
	 * orderNo and price are recorded by payWechat before its parameter request is sent.
	 */
	String orderNo;
	String price;
	IWXAPI msgApi;

	private String mOrderNo;
	private View mHeaderView;
	private ExpandableListView mListView;
	private OrderDetailPayResultReceiver mPayResultReceiver;
	private OrderDetailLogisticsUpdateReceiver mLogisticsReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		mOrderNo = getIntent().getStringExtra("goods_no");
		msgApi = WXAPIFactory.createWXAPI(this, null);
		initHeader(findViewById(R.id.header_view), getString(R.string.order_detail_title), getString(R.string.order_cancel),
				this, this);
		// The cancel button stays hidden until a loaded order allows cancelling.
		findViewById(R.id.right).setVisibility(View.INVISIBLE);
		mListView = (ExpandableListView) findViewById(R.id.order_detail_list);
		mLogisticsReceiver = new OrderDetailLogisticsUpdateReceiver(this);
		// Unregistered in onDestroy.
		register(mLogisticsReceiver, "extra_logictics_update");
		showProgress();
		loadOrder();
	}

	private void loadOrder() {
		ApiRequests.startOrderListRequest(1, ApiConfig.PAGE_SIZE, 0, mOrderNo, 0, new OrderDetailLoadListener(this));
	}

	@Override
	public void onReload() {
		super.onReload();
		showProgress();
		loadOrder();
	}

	void prepareView() {
		// Publishing the current order lets updateOrderData write into the very object this screen
		// displays.
		sShownOrder = mOrderBean;
		// The header is inflated and added once. A reload after payment only refreshes its texts,
		// so headers do not stack.
		if (mHeaderView == null) {
			mHeaderView = LayoutInflater.from(this).inflate(R.layout.view_order_detail_header, null);
			mHeaderView.findViewById(R.id.order_progress_layout).setOnClickListener(new OrderDetailLogisticsClickListener(this));
			mListView.addHeaderView(mHeaderView);
		}
		((TextView) mHeaderView.findViewById(R.id.order_status_text)).setText(mOrderBean.orderStatusCN);
		((TextView) mHeaderView.findViewById(R.id.order_accept_name)).setText(mOrderBean.acceptName + "  " + mOrderBean.mobile);
		((TextView) mHeaderView.findViewById(R.id.order_address)).setText(mOrderBean.provinceName + mOrderBean.cityName
				+ mOrderBean.areaName + mOrderBean.address);
		showProgressNode();
		OrderExpandableAdapter adapter = new OrderExpandableAdapter(this, mOrderBean);
		mListView.setAdapter(adapter);
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			mListView.expandGroup(i);
		}
		// Unpaid means payStatus 0 and orderStatus not 3. For example, payStatus 0 with
		// orderStatus 3 hides the pay button and skips the payment list request.
		boolean unpaid = mOrderBean.payStatus == 0 && mOrderBean.orderStatus != 3;
		View payButton = findViewById(R.id.order_pay_btn);
		payButton.setVisibility(unpaid ? View.VISIBLE : View.GONE);
		payButton.setOnClickListener(new OrderDetailPayClickListener(this));
		// Cancel is offered only when is_can_cancel is exactly 1.
		findViewById(R.id.right).setVisibility(mOrderBean.is_can_cancel == 1 ? View.VISIBLE : View.INVISIBLE);
		if (unpaid) {
			ApiRequests.startPaymentListRequest(mOrderBean.orderNo, new OrderDetailPaymentListListener(this));
		}
	}

	/** The newest logistics node of the order; a tap opens the whole log. */
	private void showProgressNode() {
		boolean hasNodes = !mOrderBean.logisticses_result_bean.orderProgressBeans.isEmpty();
		// With no nodes the whole progress area is hidden, but the empty loop below still runs.
		mHeaderView.findViewById(R.id.order_progress_layout).setVisibility(hasNodes ? View.VISIBLE : View.GONE);
		ViewGroup nodes = (ViewGroup) mHeaderView.findViewById(R.id.order_progress_list);
		OrderProgressAdapter adapter = new OrderProgressAdapter(this, mOrderBean.logisticses_result_bean.orderProgressBeans);
		// Clearing first keeps redraws from onResume from duplicating rows.
		nodes.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows are built fresh, with no view to reuse, and added to a plain ViewGroup rather
			// than a list.
			nodes.addView(adapter.getView(i, null, nodes));
		}
	}

	static void updateOrderData(OrderProgressResultBean result) {
		// Does nothing when no order is shown or the result is null. Because it replaces the nodes
		// on the shared order, the next onResume shows them.
		if (sShownOrder != null && result != null) {
			sShownOrder.logisticses_result_bean = result;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skipped when onResume runs before the first load has drawn the header.
		if (mHeaderView != null && mOrderBean != null) {
			showProgressNode();
		}
	}

	void showPayTypeSeletor() {
		if (paymentListBean == null) {
			// This call only re-requests the list; it does not open the dialog itself.
			BrivaVikApplication.showShortMessage(getString(R.string.order_payment_loading));
			ApiRequests.startPaymentListRequest(mOrderBean.orderNo, new OrderDetailPaymentListListener(this));
			return;
		}
		mPaySeletorDialog = new AlertDialog.Builder(this).setTitle(R.string.order_pay_type_title)
				.setAdapter(new PaymentAdapter(this, paymentListBean.getPayments()), new PaymentTypeClickListener(this)).show();
	}

	Handler createHandler(OrderBean order) {
		return new LianlianResultHandler(this, order);
	}

	Handler createAlipayHandler(OrderBean order) {
		return new OrderDetailAlipayResultHandler(this, order);
	}

	void payWechat(String tradeNo, String amount) {
		orderNo = mOrderBean.orderNo;
		price = amount;
		ApiRequests.getWeixinParam(tradeNo, new WechatPayCallbackHost(this));
	}

	void registerWechatPayResultBrocate() {
		// Registers at most once per screen; onDestroy unregisters it only if it was created.
		if (mPayResultReceiver == null) {
			mPayResultReceiver = new OrderDetailPayResultReceiver(this);
			register(mPayResultReceiver, WXPayEntryActivity.ACTION_PAY_RESULT);
		}
	}

	void toSucceedResult(String orderNo, String price) {
		BrivaVikApplication.showShortMessage(getString(R.string.order_pay_success) + " ￥" + price);
		// RESULT_OK tells the caller the order changed, then the order is reloaded under a
		// progress so the pay button updates.
		setResult(RESULT_OK);
		showProgress();
		loadOrder();
	}

	void toFailedResult(String msg, String orderNo) {
		// A failure only shows the message; the order is not reloaded.
		new AlertDialog.Builder(this).setMessage(msg).setPositiveButton(R.string.order_dialog_ok, null).show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finishToHome();
		} else if (v.getId() == R.id.right) {
			// Cancelling goes through a confirm dialog; only its OK button runs
			// CancelOrderClickListener.
			new AlertDialog.Builder(this).setMessage(R.string.order_cancel_confirm)
					.setPositiveButton(R.string.order_dialog_ok, new CancelOrderClickListener(this))
					.setNegativeButton(R.string.order_dialog_cancel, null).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishToHome();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mLogisticsReceiver);
		if (mPayResultReceiver != null) {
			unregisterReceiver(mPayResultReceiver);
		}
		// Cleared only if it still points at this screen's order, so a newer detail screen keeps
		// its reference.
		if (sShownOrder == mOrderBean) {
			sShownOrder = null;
		}
		super.onDestroy();
	}
}
