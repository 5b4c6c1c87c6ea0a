/*
 * Runs on the handler's thread once per countdown second and updates the get-code button from the
 * activity's mCurTime.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.R;

class CountdownTickRunnable implements Runnable {
	final CountdownRunnable outer;

	CountdownTickRunnable(CountdownRunnable outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void run() {
		// At zero or below the loop is stopped, mCurTime is reset to 61 and the button re-enabled
		// with get_code_again; otherwise, for mCurTime 42, it reads "42s" plus code_time and stays
		// disabled.
		if (outer.activity.mCurTime <= 0) {
			outer.activity.isThreadRun = false;
			outer.activity.mCurTime = 61;
			outer.activity.mGetCode.setText(outer.activity.getString(R.string.get_code_again));
			outer.activity.mGetCode.setEnabled(true);
		} else {
			outer.activity.mGetCode.setText(outer.activity.mCurTime + "s"
					+ outer.activity.getString(R.string.code_time));
			outer.activity.mGetCode.setEnabled(false);
		}
	}
}
