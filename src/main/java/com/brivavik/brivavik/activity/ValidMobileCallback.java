/*
 * Handles the code check on ResetMobileActivity. It closes the progress, opens
 * ResetMobilePasswordActivity with mMobile under ACTION_MOBILE on success, and shows the response
 * message as a long toast on both success and failure.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.widget.Toast;

import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.ValidMobileBean;

class ValidMobileCallback implements ApiRequests.ResponseCallback 
{
	final ResetMobileActivity activity;
	
	ValidMobileCallback(ResetMobileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResultBean result) 
	{
		activity.dismissProgress();

		// A null result only closes the progress.
		if (result != null) 
		{
			ValidMobileBean pswBean = (ValidMobileBean)result;

			if (pswBean.isSuccess())
			{
				Intent intent = new Intent(activity, ResetMobilePasswordActivity.class);
				intent.putExtra(ResetMobileActivity.ACTION_MOBILE, activity.mMobile);
				// Request code 110 is the same one PhoneValidCallback uses.
				activity.startActivityForResult(intent, 110);
			}

			Toast.makeText(activity.getApplicationContext(), pswBean.msg, Toast.LENGTH_LONG).show();
		}
	}
}
