/*
 * Shows progress and logs in with the trimmed user name and password, handing the response to the
 * activity's shared mLoginListener; isClose is left as it is.
 */
package com.brivavik.brivavik.activity;

import android.view.View;

import com.brivavik.brivavik.api.ApiRequests;

class RegisterLoginClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterLoginClickListener(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProgress();
		ApiRequests.startLoginRequest(activity.mUserName.getText().toString().trim(), activity.mPassword.getText()
				.toString().trim(), activity.mLoginListener);
	}
}
