/*
 * Stores the verification code response in mGetValidCodeBean and shows its message as a long toast
 * on the application context, whether the request succeeded or failed. A null result is ignored.
 */
package com.brivavik.brivavik.activity;

import android.widget.Toast;

import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.GetValidCodeBean;

class ResetMobileCodeCallback implements ApiRequests.ResponseCallback 
{
	final ResetMobileActivity activity;
	
	ResetMobileCodeCallback(ResetMobileActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(final BaseResultBean result) 
	{
		if (result != null)
		{
			activity.mGetValidCodeBean = (GetValidCodeBean)result;
			Toast.makeText(activity.getApplicationContext(), activity.mGetValidCodeBean.msg, Toast.LENGTH_LONG).show();
		}
	}
}
