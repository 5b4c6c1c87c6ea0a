/*
 * Payment result receiver for OrderListActivity: code 0 passes the activity's orderNo and price to
 * toSucceedResult, and anything else, including -1 when the code extra is absent, calls
 * toFailedResult with msg and the code.
 */
package com.brivavik.brivavik.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderListPayResultReceiver extends BroadcastReceiver {
	final OrderListActivity activity;

	OrderListPayResultReceiver(OrderListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		int errCode = arg1.getIntExtra("code", -1);
		String errMsg = arg1.getStringExtra("msg");

		if (errCode == 0) {
			activity.toSucceedResult(activity.orderNo, activity.price);
		} else {
			activity.toFailedResult(errMsg + "，交易状态码:" + errCode, activity.orderNo);
		}
	}
}
