/*
 * Ends HomeFragment's pull-to-refresh animation when run, for example when posted to a handler.
 */
package com.brivavik.brivavik.fragment;

class HomeRefreshRunnable implements Runnable {

    final HomeFragment fragment;

    HomeRefreshRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mPullToRefreshListView.onRefreshComplete();
    }
}
