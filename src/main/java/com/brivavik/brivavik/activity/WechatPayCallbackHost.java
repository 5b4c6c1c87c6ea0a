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
			WeixinParamResultBean param = (WeixinParamResultBean) response;
			PayReq req = new PayReq();
			req.appId = "YOUR_WECHAT_APP_ID";
			req.partnerId = param.partnerId;
			req.prepayId = param.prepayId;
			req.nonceStr = param.nonceStr;
			req.timeStamp = param.timeStamp;
			req.packageValue = "Sign=WXPay";
			req.sign = param.sign;
			new Thread(new WechatPayRegisterTask(this, req)).start();
		} else {
			Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show();
		}
	}
}
