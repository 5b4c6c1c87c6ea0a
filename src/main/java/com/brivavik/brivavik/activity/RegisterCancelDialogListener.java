/*
 * Closes the register screen from a dialog button, returning result code 1 with the typed user
 * name under "user_name"; this text is not trimmed, unlike in the login handlers.
 */
package com.brivavik.brivavik.activity;

import android.content.DialogInterface;
import android.content.Intent;

class RegisterCancelDialogListener implements android.content.DialogInterface.OnClickListener {
	final RegisterActivity activity;

	RegisterCancelDialogListener(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.putExtra("user_name", activity.mUserName.getText().toString());
		activity.setResult(1, intent);
		activity.finish();
	}
}
