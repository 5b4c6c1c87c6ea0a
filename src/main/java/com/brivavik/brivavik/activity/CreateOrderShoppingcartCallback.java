/*
 * Callback for the cart check request: it hides the progress indicator, loads the returned orders
 * into the goods adapter together with the saved remarks, then starts coupon setup.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.CheckShoppingcartResultBean;

class CreateOrderShoppingcartCallback implements ApiRequests.ResponseCallback
{
	CreateOrderShoppingcartCallback( CreateOrderActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onResponse( BaseResultBean result )
	{
		activity.dismissProgress();
		if ( result.isSuccess() )
		{
			activity.mCheckShoppingcartResultBean = (CheckShoppingcartResultBean) result;
			activity.mOrderGoodsListAdapter.setOrders( activity.mCheckShoppingcartResultBean.orderBeans );
			activity.mOrderGoodsListAdapter.applyRemarks( activity.msgJson );
			activity.mOrderGoodsListAdapter.notifyDataSetChanged();
		}
		// initCoupon runs whether or not the check succeeded, after any successful cart result has
		// been stored.
		activity.initCoupon();
	}

	final CreateOrderActivity activity;
}
