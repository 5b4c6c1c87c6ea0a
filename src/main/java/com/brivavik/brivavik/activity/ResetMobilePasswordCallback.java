/*
 * Handles the new-password submit. Success shows the message, returns RESULT_OK with an empty
 * intent and finishes the activity. Failure only shows the message.
 */
package com.brivavik.brivavik.activity;

import android.app.Activity;
import android.content.Intent;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;

class ResetMobilePasswordCallback implements ApiRequests.ResponseCallback
{
	final ResetMobilePasswordActivity activity;
	
	ResetMobilePasswordCallback(ResetMobilePasswordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResultBean result)
	{
		if (result.isSuccess())
		{
			BrivaVikApplication.showShortMessage(result.msg);
			Intent intentResultCode = new Intent();
			activity.setResult(Activity.RESULT_OK, intentResultCode);
			activity.finish();
		}
		else
		{
			BrivaVikApplication.showShortMessage(result.msg);
		}

		// The progress is closed on both paths, after the message and, on success, after finish().
		activity.dismissProgress();
	}
}
