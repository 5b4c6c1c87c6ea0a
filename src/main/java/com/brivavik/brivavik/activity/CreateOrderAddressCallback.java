/*
 * Response callback that fills in the order's delivery address from an address list result, but
 * only when the activity has none chosen yet.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.AddressListBean;
import com.brivavik.brivavik.bean.BaseResultBean;

class CreateOrderAddressCallback implements ApiRequests.ResponseCallback
{
	CreateOrderAddressCallback( CreateOrderActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onResponse( BaseResultBean result )
	{
		if ( result.isSuccess() )
		{
			AddressListBean tmpAddressListBean = (AddressListBean) result;
			// An address already set is kept, and an empty list changes nothing, so the first
			// entry serves only as a default.
			if ( ( activity.mAddressBean == null ) && !tmpAddressListBean.getAddressBeans().isEmpty() )
			{
				activity.mAddressBean = tmpAddressListBean.getAddressBeans().get( 0 );
				activity.setAddressValues( activity.mAddressBean );
			}
		}
	}

	final CreateOrderActivity activity;
}
