package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Deletes the direct entries of the image, file and camera directories. A missing directory gives
 * null from listFiles and is skipped. File.delete fails on non-empty subdirectories, so they
 * remain.
 */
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
		File directory1 = new File(BrivaVikApplication.imageDir);
		File[] items1 = directory1.listFiles();
		if (items1 != null)
		{
			for (File item : items1) 
			{
				item.delete();
			}
		}

		File directory2 = new File(BrivaVikApplication.fileDir);
		File[] items2 = directory2.listFiles();
		if (items2 != null)
		{
			for (File item : items2) 
			{
				item.delete();
			}
		}

		File directory3 = new File(BrivaVikApplication.cameraDir);
		File[] items3 = directory3.listFiles();
		if (items3 != null)
		{
			for (File item : items3) 
			{
				item.delete();
			}
		}

		// keep the progress visible for at least one second
		long continuation = 1000 - (System.currentTimeMillis() - last);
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

		ImageLoader.getInstance().clearDiscCache();
		// Toast and progress dismissal must run on the UI thread.
		activity.runOnUiThread(new CacheClearDoneTask(this));
	}
}
