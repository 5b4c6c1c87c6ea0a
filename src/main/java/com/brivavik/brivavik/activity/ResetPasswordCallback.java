package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.utils.AccountValidator;

class ResetPasswordCallback implements ApiRequests.ResponseCallback 
{
	final ResetPasswordActivity activity;
	final String account;
	
	ResetPasswordCallback(ResetPasswordActivity activity, String account) 
	{
		this.activity = activity;
		this.account = account;
	}

	@Override
	public void onResponse(BaseResultBean result) 
	{
		if (result.isSuccess()) 
		{
			// E-mail accounts continue to the mail request, whose callback dismisses the progress.
			// Phone accounts dismiss it here before calling the mPhoneListener request.
			if (!AccountValidator.isPhone(account)) 
			{
				ApiRequests.startSendEmailRequest(account, 1, new ResetPasswordCommitCallback(this));
			} 
			else 
			{
				activity.dismissProgress();
				ApiRequests.startValidMobileNumRequest(account, activity.mPhoneListener);
			}
		} 
		else 
		{
			// On failure the progress closes here because no further request follows.
			BrivaVikApplication.showLongMessage(result.msg);
			activity.dismissProgress();
		}
	}
}
