/*
 * Callback for the feedback submit request: success closes the feedback activity and shows a short
 * confirmation, while failure keeps the activity open and shows the server's message so the user
 * can retry.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;

class FeedbackResponseCallback implements ApiRequests.ResponseCallback
{
	FeedbackResponseCallback( FeedbackActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onResponse( BaseResultBean result )
	{
		if ( result.isSuccess() )
		{
			activity.finish();
			BrivaVikApplication.showShortMessage( "提交成功" );
		}
		else
		{
			BrivaVikApplication.showShortMessage( result.msg );
		}
	}

	final FeedbackActivity activity;
}
