/*
 * Dialog button handler that cancels the order shown in OrderDetailActivity: it logs an event,
 * shows a progress indicator and sends the cancel request for mOrderBean.orderNo.
 */
package com.brivavik.brivavik.activity;

import android.content.DialogInterface;

import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.utils.EventTracker;

class CancelOrderClickListener implements DialogInterface.OnClickListener {
	final OrderDetailActivity activity;

	CancelOrderClickListener(OrderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EventTracker.onEvent(activity, "th_orderdetail_cacel_order");
		activity.showProgress();
		// Passing this listener lets the response callback reach the same activity through its
		// outer field and hide the progress again.
		ApiRequests.startCancelOrderRequest(activity.mOrderBean.orderNo, new CancelOrderResponseListener(this));
	}
}
