/*
 * Runnable that, through the owner's activity, registers the app id with msgApi, sends the
 * prepared PayReq, then registers the pay result broadcast receiver.
 */
package com.brivavik.brivavik.activity;

import com.tencent.mm.sdk.modelpay.PayReq;

class WechatPayRegisterTask implements Runnable {

	final WechatPayCallbackHost owner;
	final PayReq request;

	WechatPayRegisterTask(WechatPayCallbackHost owner, PayReq request) {
		super();
		this.owner = owner;
		this.request = request;
	}

	@Override
	public void run() {
		owner.activity.msgApi.registerApp("YOUR_WECHAT_APP_ID");

		owner.activity.msgApi.sendReq(request);

		owner.activity.registerWechatPayResultBrocate();
	}

}
