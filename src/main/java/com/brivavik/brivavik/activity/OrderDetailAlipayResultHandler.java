/*
 * Handler that turns the payment result string in a message with what 1 into the order detail
 * outcome: resultStatus 9000 opens the success result with orderNo and orderAmountRmb, 8000 only
 * shows a toast, and every other status opens the failure result with resultInfo.
 */
package com.brivavik.brivavik.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivavik.brivavik.bean.OrderBean;

class OrderDetailAlipayResultHandler extends Handler {

	final OrderDetailActivity activity;
	final OrderBean order;

	OrderDetailAlipayResultHandler(OrderDetailActivity activity, OrderBean order) {
		super();
		this.activity = activity;
		this.order = order;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// The raw message object is handed to com.alipay.f.e; only its c() and a() values are
			// used below, as resultInfo and resultStatus.
			com.alipay.f.e payResult = new com.alipay.f.e((String) msg.obj);
			String resultInfo = payResult.c();
			String resultStatus = payResult.a();
			// resultStatus 为“9000”代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				activity.toSucceedResult(order.orderNo, order.orderAmountRmb);
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
			} else {
				// “8000”代表支付结果确认中，其余视为支付失败
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
				} else {
					activity.toFailedResult(resultInfo, order.orderNo);
					Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
		}
	}
}
