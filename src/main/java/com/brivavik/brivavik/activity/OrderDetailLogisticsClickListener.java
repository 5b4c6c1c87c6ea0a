/*
 * Opens LogisticsLogActivity for the current order, passing the whole mOrderBean as "order_detail"
 * and its orderNo under "goods_no", and logs the logistics event after starting it.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.view.View;

import com.brivavik.brivavik.utils.EventTracker;

class OrderDetailLogisticsClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailLogisticsClickListener(OrderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LogisticsLogActivity.class);
		intent.putExtra("order_detail", activity.mOrderBean);
		intent.putExtra("goods_no", activity.mOrderBean.orderNo);
		activity.startActivity(intent);
		EventTracker.onEvent(activity, "th_orderdetail_enter_logistics");
	}
}
