package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.WeixinParamResultBean;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Receives the WeChat pay parameters of the order just made (CreateOrderActivity.payWechat) and
 * hands the filled PayReq to WechatPayRunnable on a new thread.
 */
class WechatPayCallback implements ApiRequests.ResponseCallback
{
	WechatPayCallback( CreateOrderActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onResponse( BaseResultBean result )
	{
		if ( result.isSuccess() )
		{
			PayReq req = ((WeixinParamResultBean) result).toPayReq();
			new Thread( new WechatPayRunnable( this, req ) ).start();
		}
		else
		{
			BrivaVikApplication.showShortMessage( result.msg );
		}
	}

	final CreateOrderActivity activity;
}
