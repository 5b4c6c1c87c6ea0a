/*
 * Handler that turns a payment result message sent with what == 1 into a success page, a pending
 * notice or a failure page on the order activity, and ignores every other what value.
 */
package com.brivavik.brivavik.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

class AlipayResultHandler extends Handler
{
	AlipayResultHandler( CreateOrderActivity activity )
	{
		this.activity = activity;
	}

	public void handleMessage( Message msg )
	{
		switch ( msg.what )
		{
			case 1:
			{
				// msg.obj must be the raw result string, which is parsed here; resultStatus picks
				// the branch below and resultInfo is passed on to the failure page.
				com.alipay.f.e payResult = new com.alipay.f.e( (String) msg.obj );
				String resultInfo = payResult.c();
				String resultStatus = payResult.a();
				// 判断resultStatus 为9000则代表支付成功
				if ( TextUtils.equals( resultStatus, "9000" ) )
				{
					activity.toSucceedResult( activity.mOrderResultBean.orderNo, activity.mOrderResultBean.totalPrice );
					Toast.makeText( activity, "支付成功", Toast.LENGTH_SHORT ).show();
				}
				else if ( TextUtils.equals( resultStatus, "8000" ) )
				{
					// 支付结果确认中
					Toast.makeText( activity, "支付结果确认中", Toast.LENGTH_SHORT ).show();
				}
				else
				{
					activity.toFailedResult( resultInfo, activity.mOrderResultBean.orderNo );
					// 该笔订单支付失败
					Toast.makeText( activity, "支付失败", Toast.LENGTH_SHORT ).show();
				}
				break;
			}
			default:
				break;
		}
	}

	final CreateOrderActivity activity;
}
