package com.brivavik.brivavik.activity;

import android.widget.Toast;

import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.WeixinParamResultBean;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Receives the WeChat pay parameters for the order detail's payment (OrderDetailActivity.payWechat) and hands the filled
 * PayReq to WechatPayRegisterTask on a new thread.
 */
class WechatPayCallbackHost implements ApiRequests.ResponseCallback {

	final OrderDetailActivity activity;

	WechatPayCallbackHost(OrderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResultBean response) {
		if (response.isSuccess()) {
			PayReq req = ((WeixinParamResultBean) response).toPayReq();
			new Thread(new WechatPayRegisterTask(this, req)).start();
		} else {
			Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show();
		}
	}
}
