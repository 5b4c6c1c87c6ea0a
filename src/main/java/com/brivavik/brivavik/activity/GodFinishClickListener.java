/*
 * Click listener that closes the activity it was built with, whatever view is clicked.
 */
package com.brivavik.brivavik.activity;

import android.view.View;

class GodFinishClickListener implements View.OnClickListener
{
	GodFinishClickListener( GodActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( View view )
	{
		activity.finish();
	}

	final GodActivity activity;
}
