/*
 * Acts on the phone validation result in RegisterActivity; a null response is ignored. The
 * RegisterPressed flag picks the follow-up: when set, a valid phone leads to the register request
 * with the trimmed user name, password and verification code, and otherwise to getPhoneCode.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.ValidPhoneResultBean;

class PhoneValidationResponseListener implements ApiRequests.ResponseCallback {
	final RegisterActivity activity;

	PhoneValidationResponseListener(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResultBean response) {
		if (response == null)
			return;
		ValidPhoneResultBean resultBean = (ValidPhoneResultBean) response;
		if (resultBean.isSuccess()) {
			if (activity.RegisterPressed) {
				// The flag is cleared before the request, so the next validation result is treated
				// as a code request again.
				activity.RegisterPressed = false;
				ApiRequests.startRegisterAccountRequest(activity.mUserName.getText().toString().trim(),
						activity.mPassword.getText().toString().trim(), null, null, activity.mVerifyCode.getText()
								.toString().trim(), activity);
			} else {
				activity.getPhoneCode();
			}
		} else {
			// On failure the progress indicator is hidden, and the flag cleared, only on the
			// register path; the message shows either way.
			if (activity.RegisterPressed) {
				activity.dismissProgress();
				activity.RegisterPressed = false;
				BrivaVikApplication.showShortMessage(resultBean.msg);
			} else {
				BrivaVikApplication.showShortMessage(resultBean.msg);
			}
		}
	}
}
