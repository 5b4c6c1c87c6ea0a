/*
 * Callback for the order submit request: on success it stores the order result, locks the address
 * button and starts payment through the channel named by payClass; on failure it shows the server
 * message.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.OrderResultBean;
import com.zenbevio.secure.demo.env.ZenbevioMain;

class CreateOrderSubmitCallback implements ApiRequests.ResponseCallback
{
	CreateOrderSubmitCallback( CreateOrderActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onResponse( BaseResultBean result )
	{
		activity.dismissProgress();

		BaseResultBean bean;
		// A code of 400 with an order already stored reuses that order, so a repeated submit still
		// goes on to payment instead of showing an error.
		if ( ( result.code == 400 ) && ( activity.mOrderResultBean != null ) )
		{
			// 当前已经生成了订单，沿用已有的订单结果
			bean = activity.mOrderResultBean;
		}
		else
		{
			bean = result;
		}

		if ( bean.isSuccess() )
		{
			// Disabling the address button keeps the delivery address fixed once an order number
			// exists.
			activity.findViewById( R.id.order_address_sel_btn ).setEnabled( false );
			activity.mOrderResultBean = ( OrderResultBean ) bean;
			// A payClass that matches none of the three names stores the order but starts no
			// payment.
			if ( "LIANLIAN".equals( activity.payClass ) )
			{ // 连连
				ZenbevioMain.startPay( activity, activity.mOrderResultBean.orderNo, BrivaVikApplication.loginResult.userName, activity.mCheckShoppingcartResultBean.getGoodsDescription(), activity.mOrderResultBean.totalPrice, activity.mOrderResultBean.orderTime, activity.createHandler() );
			}
			else if ( "ALIPAY".equals( activity.payClass ) )
			{ // 支付宝
				com.alipay.f.b.a( activity, activity.getString( R.string.app_name ), activity.mCheckShoppingcartResultBean.getGoodsDescription(), activity.mOrderResultBean.totalPrice, activity.mOrderResultBean.orderNo, activity.createAlipayHandler() );
			}
			else if ( "WEIXIN".equals( activity.payClass ) )
			{
				activity.payWechat();
			}

		}
		else
		{
			BrivaVikApplication.showShortMessage( bean.msg );
		}
	}

	final CreateOrderActivity activity;
}
