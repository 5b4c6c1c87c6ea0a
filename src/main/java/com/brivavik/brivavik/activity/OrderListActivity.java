/*
 * Lists orders page by page. loadOrders records the page and sets mLoading. onResponse replaces
 * the list on page 1 or appends later pages, and onScroll asks for the next page once the last row
 * shows. Rows open OrderDetailActivity for a result, and a RESULT_OK from it reloads page 1. A
 * row's pay button asks the server for WeChat pay parameters through OrderListWechatPayHost, and a
 * successful pay result also reloads page 1.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.wxapi.WXPayEntryActivity;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.OrderBean;
import com.brivavik.brivavik.bean.OrderListResultBean;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Orders of one type ("order_type", titled "order_type_name"), paged; "history" = 1 lists the
 * history orders. A row opens the order's detail; an unpaid WeChat order can be paid again here.
 */
public class OrderListActivity extends BaseActivity implements ApiRequests.ResponseCallback,
		AdapterView.OnItemClickListener, AbsListView.OnScrollListener, View.OnClickListener {

	static final int REQUEST_DETAIL = 1;

	int mOrderType;
	String orderTypeName;
	String orderNo;
	String price;
	IWXAPI msgApi;

	private int mHistory;
	private int mPage;
	private boolean mLoading;
	private boolean mHasMore;
	private OrderListResultBean mOrderListResultBean;
	private OrderListAdapter mAdapter;
	private OrderListPayResultReceiver mPayResultReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		// Missing extras fall back to order type 0 and history 0.
		mOrderType = getIntent().getIntExtra("order_type", 0);
		orderTypeName = getIntent().getStringExtra("order_type_name");
		mHistory = getIntent().getIntExtra("history", 0);
		msgApi = WXAPIFactory.createWXAPI(this, null);
		String title = orderTypeName == null ? "" : orderTypeName;
		initHeader(findViewById(R.id.header_view), mHistory == 1 ? getString(R.string.order_history_prefix) + title : title,
				null, this, null);
		View historyView = findViewById(R.id.order_history);
		// The history list hides its own history entry, while other lists open it through
		// OrderListHistoryClickListener.
		if (mHistory == 1) {
			historyView.setVisibility(View.GONE);
		} else {
			historyView.setOnClickListener(new OrderListHistoryClickListener(this));
		}
		ListView listView = (ListView) findViewById(R.id.order_list);
		mAdapter = new OrderListAdapter();
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		showProgress();
		loadOrders(1);
	}

	private void loadOrders(int page) {
		// mLoading is set before the request so onScroll starts no second page while this one is
		// pending. mPage tells onResponse whether to replace or append.
		mLoading = true;
		mPage = page;
		ApiRequests.startOrderListRequest(page, ApiConfig.PAGE_SIZE, mOrderType, "", mHistory, this);
	}

	@Override
	public void onResponse(BaseResultBean result) {
		dismissProgress();
		mLoading = false;
		if (result.isSuccess()) {
			OrderListResultBean bean = (OrderListResultBean) result;
			// Page 1 replaces the list. A null list means no page has loaded yet, so the reply is
			// kept whole even when it is a later page.
			if (mPage == 1 || mOrderListResultBean == null) {
				mOrderListResultBean = bean;
			} else {
				mOrderListResultBean.appendOrders(bean);
			}
			// A reply of exactly PAGE_SIZE orders keeps paging on, so one more request may come
			// back empty. A shorter reply stops paging.
			mHasMore = bean.orderBeans.size() >= ApiConfig.PAGE_SIZE;
			mAdapter.notifyDataSetChanged();
			findViewById(R.id.order_empty).setVisibility(mOrderListResultBean.orderBeans.isEmpty() ? View.VISIBLE : View.GONE);
		} else {
			BrivaVikApplication.showShortMessage(result.msg);
			// A failed later page keeps the shown list, and the failure view only replaces an
			// empty screen. mLoading is already false, so further scrolling retries the page.
			if (mOrderListResultBean == null) {
				showLoadFailedView();
			}
		}
	}

	@Override
	public void onReload() {
		super.onReload();
		showProgress();
		loadOrders(1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, OrderDetailActivity.class);
		// The order number travels under the extra key goods_no.
		intent.putExtra("goods_no", mAdapter.getItem(position).orderNo);
		startActivityForResult(intent, REQUEST_DETAIL);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The detail sets RESULT_OK, for example after a logistics update of the shown order, so
		// the list reloads from page 1.
		if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
			showProgress();
			loadOrders(1);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires when the last row is on screen. totalItemCount > 0 keeps an empty list from
		// paging, and mLoading blocks repeats while a page is pending.
		if (!mLoading && mHasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadOrders(mPage + 1);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		} else if (v.getId() == R.id.order_pay) {
			// Only a WeChat order is paid again from the list; the other types pay from the detail.
			OrderBean order = (OrderBean) v.getTag();
			// Kept on the activity for the pay result handlers, which take an order number and a
			// price.
			orderNo = order.orderNo;
			price = order.orderAmountRmb;
			ApiRequests.getWeixinParam(order.orderNo, new OrderListWechatPayHost(this));
		}
	}

	void registerWechatPayResultBrocate() {
		// The null guard registers at most one receiver, and onDestroy unregisters it.
		if (mPayResultReceiver == null) {
			mPayResultReceiver = new OrderListPayResultReceiver(this);
			register(mPayResultReceiver, WXPayEntryActivity.ACTION_PAY_RESULT);
		}
	}

	void toSucceedResult(String orderNo, String price) {
		BrivaVikApplication.showShortMessage(getString(R.string.order_pay_success) + " ￥" + price);
		showProgress();
		// Reloads from page 1 so the paid order shows its new status and loses its pay button.
		loadOrders(1);
	}

	void toFailedResult(String msg, String orderNo) {
		BrivaVikApplication.showShortMessage(msg);
	}

	@Override
	protected void onDestroy() {
		if (mPayResultReceiver != null) {
			unregisterReceiver(mPayResultReceiver);
		}
		super.onDestroy();
	}

	private class OrderListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mOrderListResultBean == null ? 0 : mOrderListResultBean.orderBeans.size();
		}

		@Override
		public OrderBean getItem(int position) {
			// Only called once a reply exists, when getCount is above zero.
			return mOrderListResultBean.orderBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(OrderListActivity.this).inflate(R.layout.item_order_list, parent, false);
				// The click listener is set only when the row is inflated, and recycled rows keep
				// it.
				convertView.findViewById(R.id.order_pay).setOnClickListener(OrderListActivity.this);
			}
			OrderBean order = getItem(position);
			((TextView) convertView.findViewById(R.id.order_no)).setText(order.orderNo);
			((TextView) convertView.findViewById(R.id.order_status)).setText(order.orderStatusCN);
			((TextView) convertView.findViewById(R.id.order_goods)).setText(order.goodsBeans.isEmpty() ? order.merchantName : order.buildTitle());
			((TextView) convertView.findViewById(R.id.order_total)).setText("￥" + order.orderAmountRmb);
			View pay = convertView.findViewById(R.id.order_pay);
			// The tag is reset on every bind so a recycled button pays for the order it now shows.
			pay.setTag(order);
			// All three conditions must hold. Otherwise the button is GONE, so a recycled row
			// never keeps another order's button.
			pay.setVisibility(order.payStatus == 0 && order.orderStatus != 3 && order.payType == 15 ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}
