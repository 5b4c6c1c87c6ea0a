/*
 * Runnable that ends the pull-to-refresh animation on the activity's list when run.
 */
package com.brivavik.brivavik.activity;

class AdCollectRefreshRunnable implements Runnable
{
	AdCollectRefreshRunnable( AdCollectGoodsNewActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.mPullToRefreshListView.onRefreshComplete();
	}

	final AdCollectGoodsNewActivity activity;
}
