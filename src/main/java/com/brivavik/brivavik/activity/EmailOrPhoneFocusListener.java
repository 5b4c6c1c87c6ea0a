/*
 * When the field gains focus while isEmailOrPhone is 1 and the get-code button is visible,
 * RegisterActivity.getSession() is called; losing focus, or any other state, does nothing.
 */
package com.brivavik.brivavik.activity;

import android.view.View;

class EmailOrPhoneFocusListener implements View.OnFocusChangeListener {
	final RegisterActivity activity;

	EmailOrPhoneFocusListener(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus && activity.isEmailOrPhone == 1 && activity.mGetCode.getVisibility() == View.VISIBLE) {
			activity.getSession();
		}
	}
}
