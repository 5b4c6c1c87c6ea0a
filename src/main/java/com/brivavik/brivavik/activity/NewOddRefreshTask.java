/*
 * Finishes the list's pull-to-refresh state and makes the NewOdd adapter redraw its current data.
 */
package com.brivavik.brivavik.activity;

class NewOddRefreshTask implements Runnable {

	final NewOddActivity activity;

	NewOddRefreshTask(NewOddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mPullToRefreshListView.onRefreshComplete();
		activity.mNewOddAdapter.notifyDataSetChanged();
	}

}
