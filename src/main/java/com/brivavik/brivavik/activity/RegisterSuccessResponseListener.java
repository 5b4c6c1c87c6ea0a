/*
 * Completes registration: the progress indicator is hidden and the register_success string shown,
 * then success stores the LoginResultBean globally, saves it and finishes, and failure opens
 * LoginActivity.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.LoginResultBean;

class RegisterSuccessResponseListener implements ApiRequests.ResponseCallback {

	final RegisterActivity activity;

	RegisterSuccessResponseListener(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResultBean response) {
		// The message is shown before the result is checked, so it also appears on a failed
		// response.
		activity.dismissProgress();
		BrivaVikApplication.showShortMessage(activity.getString(R.string.register_success));
		if (response.isSuccess()) {
			BrivaVikApplication.loginResult = (LoginResultBean) response;
			BrivaVikApplication.loginResult.save(activity);
			// With mFlag set, BrivaVikActivity starts first and CouponListActivity on top of it
			// unless isClose is true; on success the register screen finishes either way.
			if (activity.mFlag) {
				Intent intent = new Intent(activity, BrivaVikActivity.class);
				activity.startActivity(intent);

				if (!activity.isClose) {
					activity.startActivity(new Intent(activity, CouponListActivity.class));
				}
			}
			activity.finish();
		} else {
			if (activity.mFlag) {
				Intent intent = new Intent(activity, BrivaVikActivity.class);
				activity.startActivity(intent);
			}
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		}
	}

}
