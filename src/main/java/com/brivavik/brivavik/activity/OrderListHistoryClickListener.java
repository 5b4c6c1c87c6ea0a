/*
 * Opens a new OrderListActivity with "history" set to 1, carrying over the current screen's
 * mOrderType and orderTypeName as "order_type" and "order_type_name".
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.view.View;

class OrderListHistoryClickListener implements View.OnClickListener {

	final OrderListActivity activity;

	OrderListHistoryClickListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OrderListActivity.class);
		intent.putExtra("history", 1);
		intent.putExtra("order_type", activity.mOrderType);
		intent.putExtra("order_type_name", activity.orderTypeName);
		activity.startActivity(intent);
	}
}
