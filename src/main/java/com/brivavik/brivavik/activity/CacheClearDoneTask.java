/*
 * CacheClearThread posts this to the UI thread when its work ends; it shows the success message
 * and closes the settings screen's progress.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;

class CacheClearDoneTask implements Runnable 
{
	final CacheClearThread task;
	
	CacheClearDoneTask(CacheClearThread task) 
	{
		this.task = task;
	}

	@Override
	public void run() 
	{
		BrivaVikApplication.showShortMessage("成功清理");
		task.activity.dismissProgress();
	}
}
