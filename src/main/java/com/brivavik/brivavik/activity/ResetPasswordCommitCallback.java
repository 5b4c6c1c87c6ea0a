package com.brivavik.brivavik.activity;

import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.utils.EventTracker;

/**
 * Final step of the e-mail reset path. On success, the submit button becomes a resend button and
 * the forget_msg notice appears.
 */
class ResetPasswordCommitCallback implements ApiRequests.ResponseCallback 
{
	final ResetPasswordCallback parent;
	
	ResetPasswordCommitCallback(ResetPasswordCallback parent) 
	{
		this.parent = parent;
	}

	@Override
	public void onResponse(BaseResultBean result) 
	{
		if (result.isSuccess())
		{
			EventTracker.onEvent(parent.activity, "th_findpassword_commit");
			parent.activity.mSubmit.setText("重新发送");
			parent.activity.findViewById(R.id.forget_msg).setVisibility(View.VISIBLE);
		}
		else
		{
			BrivaVikApplication.showShortMessage(result.msg);
		}

		// Dismisses the progress that ResetPasswordCallback left open on the e-mail path.
		parent.activity.dismissProgress();
	}
}
