/*
 * Keeps a successful payment list response on the activity as paymentListBean, which
 * PaymentTypeClickListener later indexes by the clicked dialog item; a failure leaves the previous
 * value in place.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.PaymentListBean;

class OrderDetailPaymentListListener implements ApiRequests.ResponseCallback {

	final OrderDetailActivity activity;

	OrderDetailPaymentListListener(OrderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResultBean response) {
		if (response.isSuccess()) {
			activity.paymentListBean = (PaymentListBean) response;
		}
	}

}
