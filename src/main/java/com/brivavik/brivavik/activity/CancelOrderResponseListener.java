/*
 * Handles the cancel-order response for the activity held by CancelOrderClickListener: the
 * progress indicator is hidden and the server message shown on every response, and on success the
 * local order status is set to 3 and the detail screen closes with a result.
 */
package com.brivavik.brivavik.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;

class CancelOrderResponseListener implements ApiRequests.ResponseCallback {
	final CancelOrderClickListener outer;

	CancelOrderResponseListener(CancelOrderClickListener outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void onResponse(BaseResultBean response) {
		outer.activity.dismissProgress();
		if (response.isSuccess()) {
			outer.activity.mOrderBean.orderStatus = 3;
			outer.activity.findViewById(R.id.right).setVisibility(View.INVISIBLE);
			Intent intent = new Intent();
			intent.putExtra("order_no", outer.activity.mOrderBean.orderNo);
			// The caller receives RESULT_OK with the order number under "order_no", identifying
			// which order changed.
			outer.activity.setResult(Activity.RESULT_OK, intent);
			outer.activity.finish();
		}
		// Runs on success and failure alike, after finish() when successful, so the message
		// appears either way.
		BrivaVikApplication.showShortMessage(response.msg);
	}

}
