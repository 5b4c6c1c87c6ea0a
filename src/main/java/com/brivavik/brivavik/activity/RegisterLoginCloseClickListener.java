/*
 * Sends the same login request as RegisterLoginClickListener with the trimmed user name and
 * password.
 */
package com.brivavik.brivavik.activity;

import android.view.View;

import com.brivavik.brivavik.api.ApiRequests;

class RegisterLoginCloseClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterLoginCloseClickListener(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProgress();
		// isClose is set before the request, so code that reads it while handling the response
		// already sees true.
		activity.isClose = true;
		ApiRequests.startLoginRequest(activity.mUserName.getText().toString().trim(), activity.mPassword.getText()
				.toString().trim(), activity.mLoginListener);
	}
}
