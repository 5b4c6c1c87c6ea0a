/*
 * Payment type dialog handler: the clicked index picks a PaymentBean from the activity's
 * paymentListBean, and a payment request for the current order is sent with that bean's id.
 */
package com.brivavik.brivavik.activity;

import android.content.DialogInterface;

import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.PaymentBean;

class PaymentTypeClickListener implements DialogInterface.OnClickListener {
	final OrderDetailActivity activity;

	PaymentTypeClickListener(OrderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Relies on paymentListBean having been set, as OrderDetailPaymentListListener does on
		// success.
		PaymentBean bean = (PaymentBean) activity.paymentListBean.getPayments().get(which);
		ApiRequests.startPaymentRequest(activity.mOrderBean.orderNo, bean.id, new PaymentCreateListener(this, bean));
	}
}
