/*
 * Runs off the UI thread to delete the direct entries of three app cache directories and clear the
 * image loader's disk cache. It then posts CacheClearDoneTask to the SettingsActivity that started
 * it.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class CacheClearThread extends Thread
{
	final SettingsActivity activity;
	
	CacheClearThread(SettingsActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void run() 
	{
		super.run();

		long last = System.currentTimeMillis();
		File imageDirectory = new File(BrivaVikApplication.imageDir);
		File[] imageItems = imageDirectory.listFiles();
		// listFiles returns null when the directory is missing or unreadable, so that directory is
		// skipped.
		if (imageItems != null)
		{
			for (File item : imageItems) 
			{
				item.delete();
			}
		}

		File fileDirectory = new File(BrivaVikApplication.fileDir);
		File[] fileItems = fileDirectory.listFiles();
		if (fileItems != null)
		{
			for (File item : fileItems) 
			{
				item.delete();
			}
		}

		File cameraDirectory = new File(BrivaVikApplication.cameraDir);
		File[] cameraItems = cameraDirectory.listFiles();
		if (cameraItems != null)
		{
			for (File item : cameraItems) 
			{
				item.delete();
			}
		}

		// keep the progress visible for at least one second
		long continuation = 1000 - (System.currentTimeMillis() - last);
		// Example: if deleting took 300 ms, the thread sleeps 700 ms. If it took 1200 ms,
		// continuation is -200 and there is no sleep.
		if (continuation > 0) 
		{
			try 
			{
				Thread.sleep(continuation);
			}
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
		}

		// The disk cache is cleared before the completion is posted, so the progress stays up
		// until this finishes.
		ImageLoader.getInstance().clearDiscCache();
		activity.runOnUiThread(new CacheClearDoneTask(this));
	}
}
