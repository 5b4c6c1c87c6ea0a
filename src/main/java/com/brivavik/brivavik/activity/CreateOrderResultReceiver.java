/*
 * Broadcast receiver that reads a code and a message from the intent, then sends the order
 * activity to its success page for code 0 and otherwise to its failure page.
 */
package com.brivavik.brivavik.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * BroadcastReceiver实现，接收支付结果并通知下单页面
 */
class CreateOrderResultReceiver extends BroadcastReceiver
{
	CreateOrderResultReceiver( CreateOrderActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onReceive( Context context, Intent intent )
	{
		// A missing code defaults to -1, so it is treated as a failure.
		int code = intent.getIntExtra( "code", -1 );
		String msg = intent.getStringExtra( "msg" );

		// Broadcasts that arrive before an order exists are ignored.
		if ( activity.mOrderResultBean != null )
		{
			if ( code == 0 )
			{
				activity.toSucceedResult( activity.mOrderResultBean.orderNo, activity.mOrderResultBean.totalPrice );
			}
			else
			{
				activity.toFailedResult( msg + "，" + "交易状态码:" + code, activity.mOrderResultBean.orderNo );
			}
		}
	}

	private final CreateOrderActivity activity;
}
