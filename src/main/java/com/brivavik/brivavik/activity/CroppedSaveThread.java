/*
 * Background thread that saves the cropped picture (as an icon when type is 1, as a background
 * otherwise), then posts the finishing step back to the UI thread.
 */
package com.brivavik.brivavik.activity;

class CroppedSaveThread extends Thread
{
	CroppedSaveThread( CroppedActvity activity )
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		super.run();
		// type 为 1 时裁剪的是头像
		if ( activity.type != 1 )
		{
			activity.saveCroppedBackgroundPicture();
		}
		else
		{
			activity.saveCroppedIconPicture();
		}
		activity.runOnUiThread( new CroppedFinishRunnable( this ) );
	}

	final CroppedActvity activity;
}
