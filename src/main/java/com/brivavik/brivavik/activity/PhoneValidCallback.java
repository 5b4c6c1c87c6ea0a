/*
 * Handles the phone validity check for ResetPasswordActivity. On success it opens
 * ResetMobileActivity with the trimmed account text under ACTION_MOBILE and waits for a result
 * with request code 110. Otherwise it shows the message.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.ValidPhoneResultBean;

class PhoneValidCallback implements ApiRequests.ResponseCallback 
{
	final ResetPasswordActivity activity;
	
	PhoneValidCallback(ResetPasswordActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onResponse(BaseResultBean result) 
	{
		// A null result is ignored without any message.
		if (result != null) 
		{
			ValidPhoneResultBean phoneNumResultBean = (ValidPhoneResultBean)result;
			if (phoneNumResultBean.isSuccess()) 
			{
				Intent intent = new Intent(activity, ResetMobileActivity.class);
				intent.putExtra(ResetMobileActivity.ACTION_MOBILE, activity.mEmail.getText().toString().trim());
				// ValidMobileCallback uses the same request code 110 for the next step of the
				// reset.
				activity.startActivityForResult(intent, 110);
			} 
			else 
			{
				BrivaVikApplication.showShortMessage(phoneNumResultBean.msg);
			}
		}
	}
}
