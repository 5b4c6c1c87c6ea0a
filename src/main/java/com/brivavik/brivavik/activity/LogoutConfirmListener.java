/*
 * Confirm button of the logout dialog: closes the dialog, then starts the logout through
 * SettingsActivity.logout.
 */
package com.brivavik.brivavik.activity;

import android.app.AlertDialog;
import android.view.View;

class LogoutConfirmListener implements View.OnClickListener 
{
	final SettingsActivity activity;
	final AlertDialog dialog;
	
	LogoutConfirmListener(SettingsActivity activity, AlertDialog dialog) 
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.cancel();
		activity.logout();
	}
}
