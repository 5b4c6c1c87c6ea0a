/*
 * Handler that parses a payment result string sent with what == 1 and sends the order activity to
 * its success or failure page; both the status code and the signature check must pass before
 * success is shown.
 */
package com.brivavik.brivavik.activity;

import android.os.Handler;
import android.os.Message;

import com.zenbevio.pay.utils.BaseHelper;
import com.zenbevio.pay.utils.ResultChecker;

import org.json.JSONObject;

class CreateOrderPayHandler extends Handler
{
	CreateOrderPayHandler( CreateOrderActivity activity )
	{
		this.activity = activity;
	}

	public void handleMessage( Message msg )
	{
		String strRet = (String) msg.obj;
		switch ( msg.what )
		{
			case 1: // 连连支付结果
			{
				// 支付返回解析
				JSONObject objContent = BaseHelper.string2JSON( strRet );
				// optString yields an empty string for an absent key, so a missing ret_code falls
				// to the failure branch below.
				String retCode = objContent.optString( "ret_code" );
				String retMsg = objContent.optString( "ret_msg" );

				String resulted = objContent.optString( "result_pay" );
				if ( "0000".equals( retCode ) || "2008".equals( retCode ) )// code为0000和2008都代表成功
				{
					// 成功

					// 判断交易结果，2 为验签通过
					ResultChecker resultChecker = new ResultChecker( strRet );
					int retVal = resultChecker.checkSign();
					if ( retVal == 2 )
					{
						// Even with a verified signature, only SUCCESS or PROCESSING, in any
						// letter case, counts as success; any other result_pay is reported as a
						// failure with the code and message.
						if ( "SUCCESS".equalsIgnoreCase( resulted ) || "PROCESSING".equalsIgnoreCase( resulted ) )
						{
							activity.toSucceedResult( activity.mOrderResultBean.orderNo, activity.mOrderResultBean.totalPrice );
						}
						else
						{
							activity.toFailedResult( retMsg + "，" + "交易状态码:" + retCode, activity.mOrderResultBean.orderNo );
						}
					}
					else
					{
						activity.toFailedResult( "您的订单信息已被非法篡改。", activity.mOrderResultBean.orderNo );
					}

				}
				else
				{
					activity.toFailedResult( retMsg + "，" + "交易状态码:" + retCode, activity.mOrderResultBean.orderNo );
				}
			}
			break;
		}
		super.handleMessage( msg );
	}

	final CreateOrderActivity activity;
}
