/*
 * Handles the create-payment response for the chosen PaymentBean: on success it starts the payment
 * flow matching bean.type with the returned tradeNo and amount, on failure it shows the server
 * message in a toast, and in both cases it dismisses mPaySeletorDialog.
 */
package com.brivavik.brivavik.activity;

import android.widget.Toast;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.PayInfoResultBean;
import com.brivavik.brivavik.bean.PaymentBean;
import com.zenbevio.secure.demo.env.ZenbevioMain;

class PaymentCreateListener implements ApiRequests.ResponseCallback {
	final PaymentTypeClickListener outer;
	final PaymentBean bean;

	PaymentCreateListener(PaymentTypeClickListener outer, PaymentBean bean) {
		super();
		this.outer = outer;
		this.bean = bean;
	}

	@Override
	public void onResponse(BaseResultBean response) {
		if (response.isSuccess()) {
			final PayInfoResultBean payInfo = (PayInfoResultBean) response;
			// LIANLIAN passes the login user name, order title, ristItemBean and a handler from
			// createHandler; ALIPAY passes the app name and a handler from createAlipayHandler;
			// WEIXIN goes through payWechat; any other type starts nothing.
			if ("LIANLIAN".equals(bean.type)) {
				ZenbevioMain.startPay(outer.activity, payInfo.tradeNo, BrivaVikApplication.loginResult.userName,
						outer.activity.mOrderBean.buildTitle(), payInfo.amount, outer.activity.mOrderBean.ristItemBean,
						outer.activity.createHandler(outer.activity.mOrderBean));
			} else if ("ALIPAY".equals(bean.type)) {
				com.alipay.f.b.a(outer.activity, outer.activity.getString(R.string.app_name),
						outer.activity.mOrderBean.buildTitle(), payInfo.amount, payInfo.tradeNo,
						outer.activity.createAlipayHandler(outer.activity.mOrderBean));
			} else if ("WEIXIN".equals(bean.type)) {
				outer.activity.payWechat(payInfo.tradeNo, payInfo.amount);
			}
		} else {
			Toast.makeText(outer.activity, response.msg, Toast.LENGTH_SHORT).show();
		}
		outer.activity.mPaySeletorDialog.dismiss();
	}
}
