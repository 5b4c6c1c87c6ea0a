/*
 * Runnable that ends the list's pull-to-refresh state and then tells the goods adapter its data
 * changed.
 */
package com.brivavik.brivavik.activity;

class GlobalRefreshRunnable implements Runnable
{
	GlobalRefreshRunnable( GlobalActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.mPullToRefreshListView.onRefreshComplete();
		activity.mGoodsAdapter.notifyDataSetChanged();
	}

	final GlobalActivity activity;
}
