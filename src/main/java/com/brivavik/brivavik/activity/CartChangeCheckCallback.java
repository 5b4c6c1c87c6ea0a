/*
 * Handles the cart check response for ShoppingCartActivity. Success stores the result and calls
 * submitRequestBack. Failure calls checkOrderToSubmit again.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.CheckShoppingcartResultBean;

class CartChangeCheckCallback implements ApiRequests.ResponseCallback 
{
	final ShoppingCartActivity activity;
	
	CartChangeCheckCallback(ShoppingCartActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResultBean result) 
	{
		// The progress is closed first, on both paths.
		activity.dismissProgress();
		if (result.isSuccess())
		{
			activity.mCheckShoppingcartResultBean = (CheckShoppingcartResultBean)result;
			activity.submitRequestBack();
		}
		else
		{
			// The retry reads the checked ids and types from the shared cart as they are when the
			// response arrives.
			activity.checkOrderToSubmit(BrivaVikApplication.getCart().getCheckedIds(), BrivaVikApplication.getCart().getCheckedTypes());
		}
	}
}
