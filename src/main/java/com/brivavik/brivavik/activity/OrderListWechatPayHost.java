package com.brivavik.brivavik.activity;

import android.widget.Toast;

import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.WeixinParamResultBean;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Receives the WeChat pay parameters for a WeChat order paid again from the order list and hands the filled
 * PayReq to OrderListWechatPayTask on a new thread.
 */
class OrderListWechatPayHost implements ApiRequests.ResponseCallback {

	final OrderListActivity activity;

	OrderListWechatPayHost(OrderListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResultBean response) {
		if (response.isSuccess()) {
			PayReq req = ((WeixinParamResultBean) response).toPayReq();
			new Thread(new OrderListWechatPayTask(this, req)).start();
		} else {
			Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show();
		}
	}
}
