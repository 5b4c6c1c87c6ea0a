/*
 * Broadcast receiver owned by OrderDetailActivity that reads and replaces the activity's
 * mOrderBean directly and redraws the screen through its prepareView.
 */
package com.brivavik.brivavik.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivavik.brivavik.bean.OrderListResultBean;

/**
 * Receives "extra_logictics_update" from the logistics log (LogisticsLogUpdateCallback) and shows
 * the reloaded order when it is the one on screen.
 */
class OrderDetailLogisticsUpdateReceiver extends BroadcastReceiver {

	final OrderDetailActivity activity;

	OrderDetailLogisticsUpdateReceiver(OrderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		OrderListResultBean bean = (OrderListResultBean) intent.getSerializableExtra("order");
		// Only the first order in the reply is compared, and TextUtils.equals also counts two null
		// order numbers as equal. A missing extra, an empty list or no current order leaves the
		// screen unchanged.
		if (bean != null && !bean.orderBeans.isEmpty() && activity.mOrderBean != null
				&& TextUtils.equals(bean.orderBeans.get(0).orderNo, activity.mOrderBean.orderNo)) {
			activity.mOrderBean = bean.orderBeans.get(0);
			activity.prepareView();
			// RESULT_OK makes OrderListActivity reload its list from page 1 when this detail
			// returns.
			activity.setResult(Activity.RESULT_OK);
		}
	}
}
