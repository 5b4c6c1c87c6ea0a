/*
 * Runnable that registers the app id with the activity's message API, sends the prepared pay
 * request, then registers the pay result receiver, in that order.
 */
package com.brivavik.brivavik.activity;

import com.tencent.mm.sdk.modelpay.PayReq;

class WechatPayRunnable implements Runnable
{
	WechatPayRunnable( WechatPayCallback owner, PayReq payReq )
	{
		this.owner = owner;
		this.payReq = payReq;
	}

	@Override
	public void run()
	{
		owner.activity.msgApi.registerApp( "YOUR_WECHAT_APP_ID" );
		owner.activity.msgApi.sendReq( payReq );
		owner.activity.registerWechatPayResultBrocate();
	}

	private final WechatPayCallback owner;

	private final PayReq payReq;
}
