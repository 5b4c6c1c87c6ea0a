package com.brivavik.brivavik.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel button of the logout dialog. It only closes the dialog.
 */
class LogoutCancelListener implements View.OnClickListener 
{
	final SettingsActivity activity;
	final AlertDialog dialog;
	
	LogoutCancelListener(SettingsActivity activity, AlertDialog dialog) 
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.cancel();
	}
}
