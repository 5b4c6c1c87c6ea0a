/*
 * Callback for the phone check request that asks the user to use a mobile number when the result
 * is not a success; a null result or a success shows nothing.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.ValidPhoneResultBean;

class PhoneContactCallback implements ApiRequests.ResponseCallback
{
	PhoneContactCallback( CreateOrderActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onResponse( BaseResultBean result )
	{
		if ( result != null && !( (ValidPhoneResultBean) result ).isSuccess() )
		{
			BrivaVikApplication.showShortMessage( "请使用手机号码作为您的联系方式" );
		}
	}

	final CreateOrderActivity activity;
}
