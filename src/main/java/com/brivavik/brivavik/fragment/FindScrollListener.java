package com.brivavik.brivavik.fragment;

import com.brivavik.brivavik.utils.Logger;
import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pauses image loading while scrolling and loads more goods at the bottom.
 */
class FindScrollListener implements PLA_AbsListView.OnScrollListener {
    final FindFragment fragment;

    FindScrollListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
        // Images load only in scroll state 0 and pause in any other state.
        if (scrollState == 0) {
            ImageLoader.getInstance().resume();
        } else {
            ImageLoader.getInstance().pause();
        }
    }

    @Override
    public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Logger.error(firstVisibleItem + ", " + visibleItemCount + ", " + totalItemCount);
        // first + visible == total means the last item is on screen.
        if (firstVisibleItem + visibleItemCount != totalItemCount) {
            return;
        }
        if (fragment.goodsResult == null || fragment.goodsResult.goodsBeans == null) {
            // With no data yet, the first request uses page 1 and the current time in seconds.
            fragment.loadGoods(1, 1, System.currentTimeMillis() / 1000);
        } else if (fragment.pullView.isPullLoadEnable()) {
            // Once the list has ended (load-more turned off), reaching its end asks for nothing.
            // One less than the last item's lastTime, so it is not fetched again. Example: 1000
            // gives 999.
            fragment.loadGoods(fragment.goodsResult.page, 1, fragment.goodsResult.goodsBeans.get(fragment.goodsResult.goodsBeans.size() - 1).lastTime - 1);
        }
    }
}
