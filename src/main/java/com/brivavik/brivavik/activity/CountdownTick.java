/*
 * Runs through the activity's handler once per countdown step. While mCurTime is positive it shows
 * the remaining seconds and keeps the get-code button disabled.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.R;

class CountdownTick implements Runnable 
{
	final CountdownTask task;
	
	CountdownTick(CountdownTask task) 
	{
		this.task = task;
	}

	@Override
	public void run() 
	{
		// At zero or below it stops the loop, sets mCurTime to 61 and re-enables the button with
		// the "get again" text.
		if (task.activity.mCurTime <= 0)
		{  
			task.activity.isThreadRun = false;  
			task.activity.mCurTime = 61;
			task.activity.mGetCode.setText(task.activity.getString(R.string.get_code_again));
			task.activity.mGetCode.setEnabled(true);//设置可用
		}  
		else
		{  
			task.activity.mGetCode.setText(task.activity.mCurTime + "s" + task.activity.getString(R.string.code_time));  
			task.activity.mGetCode.setEnabled(false);//设置不可用
		}  
	}
}
