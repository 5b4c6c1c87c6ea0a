/*
 * Ends the goods list pull-to-refresh indicator when run, so callers can post it to stop the
 * refresh later.
 */
package com.brivavik.brivavik.activity;

class GoodsListRefreshRunnable implements Runnable {
    final GoodsListActivity activity;
    GoodsListRefreshRunnable(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mPullToRefreshListView.onRefreshComplete();
    }
}
