/*
 * Runnable run on the UI thread that sets the cropping activity's result to OK and closes it.
 */
package com.brivavik.brivavik.activity;

import android.app.Activity;

class CroppedFinishRunnable implements Runnable
{
	CroppedFinishRunnable( CroppedSaveThread thread )
	{
		this.thread = thread;
	}

	@Override
	public void run()
	{
		thread.activity.setResult( Activity.RESULT_OK );
		thread.activity.finish();
	}

	private final CroppedSaveThread thread;
}
