/*
 * Handles the cart submit response. On success it closes the progress, stores the result in
 * mCheckShoppingcartResultBean and calls submitRequestBack.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.CheckShoppingcartResultBean;

class CartSubmitResultCallback implements ApiRequests.ResponseCallback 
{
	final ShoppingCartActivity activity;
	
	CartSubmitResultCallback(ShoppingCartActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResultBean result) 
	{
		if (result.isSuccess()) 
		{
			activity.dismissProgress();
			activity.mCheckShoppingcartResultBean = (CheckShoppingcartResultBean)result;
			activity.submitRequestBack();
		}
		else
		{
			// On failure only the message is shown, and the progress is not dismissed here.
			BrivaVikApplication.showShortMessage(result.msg);
		}
	}
}
