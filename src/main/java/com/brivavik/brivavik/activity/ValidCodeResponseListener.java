/*
 * Shows the verification code response message as a long toast on the application context, whether
 * or not the request succeeded; a null response is ignored.
 */
package com.brivavik.brivavik.activity;

import android.widget.Toast;

import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.GetValidCodeBean;

class ValidCodeResponseListener implements ApiRequests.ResponseCallback {
	final RegisterActivity activity;

	ValidCodeResponseListener(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResultBean response) {
		if (response == null)
			return;
		// The cast expects the callback to receive a GetValidCodeBean.
		GetValidCodeBean resultBean = (GetValidCodeBean) response;
		Toast.makeText(activity.getApplicationContext(), resultBean.msg, Toast.LENGTH_LONG).show();
	}
}
