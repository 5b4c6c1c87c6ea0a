package com.brivavik.brivavik.activity;

/** Ends a pull refresh of AdCollectGoodsActivity once its data is loaded, like its siblings. */
class DelayedRefreshTask implements Runnable {
    final AdCollectGoodsActivity activity;

    DelayedRefreshTask(AdCollectGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mPullToRefreshListView.onRefreshComplete();
        activity.mGoodsAdapter.notifyDataSetChanged();
    }
}
