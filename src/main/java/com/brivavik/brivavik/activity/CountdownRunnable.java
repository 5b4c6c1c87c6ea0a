/*
 * Background loop for the code countdown: once a second it posts a CountdownTickRunnable to the
 * activity's handler, then decrements mCurTime, until a tick clears isThreadRun.
 */
package com.brivavik.brivavik.activity;

class CountdownRunnable implements Runnable {
	final RegisterActivity activity;

	CountdownRunnable(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.isThreadRun) {
			activity.mHandler.post(new CountdownTickRunnable(this));
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			activity.mCurTime--;
		}
	}
}
