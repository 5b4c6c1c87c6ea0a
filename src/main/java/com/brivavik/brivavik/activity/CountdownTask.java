/*
 * Background loop for ResetMobileActivity's code countdown. While isThreadRun holds, it posts a
 * CountdownTick to mHandler, sleeps one second, then decrements mCurTime.
 */
package com.brivavik.brivavik.activity;

class CountdownTask implements Runnable 
{
	final ResetMobileActivity activity;
	
	CountdownTask(ResetMobileActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void run() 
	{
		while (activity.isThreadRun)
		{  
			activity.mHandler.post(new CountdownTick(this));

			try 
			{  
				Thread.sleep(1000); 
			} 
			catch (InterruptedException e) 
			{  
				e.printStackTrace();  
			}  

			activity.mCurTime--;
		}  
	}
}
