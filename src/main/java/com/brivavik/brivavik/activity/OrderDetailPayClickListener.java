/*
 * Pay button handler: the screen's result is set to RESULT_OK before the payment type selector
 * opens, so the caller sees OK even if the user backs out, and the event is logged.
 */
package com.brivavik.brivavik.activity;

import android.app.Activity;
import android.view.View;

import com.brivavik.brivavik.utils.EventTracker;

class OrderDetailPayClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;

	OrderDetailPayClickListener(OrderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.showPayTypeSeletor();
		EventTracker.onEvent(activity, "th_orderdetail_to_pay");
	}
}
