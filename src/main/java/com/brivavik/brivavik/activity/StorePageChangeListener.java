/*
 * Records a tracking event when the store list pager settles on a tab; the scroll callbacks are
 * left empty.
 */
package com.brivavik.brivavik.activity;

import android.support.v4.view.ViewPager;

import com.brivavik.brivavik.utils.EventTracker;

class StorePageChangeListener implements ViewPager.OnPageChangeListener {
    final StoreListActivity activity;

    StorePageChangeListener(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 1 and 2 are tracked, with the depreciate and invalid tab events; position
        // 0 and any other index record nothing.
        switch (position) {
            case 1:
                EventTracker.onEvent(activity, "th_store_depreciate_tab");
                break;
            case 2:
                EventTracker.onEvent(activity, "th_store_invalid_tab");
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
