/*
 * Logs an analytics event whenever the user switches tabs in GoodsDetailSecondFragment's pager.
 * Each of the first three pages has its own event name.
 */
package com.brivavik.brivavik.fragment;

import android.support.v4.view.ViewPager;

import com.brivavik.brivavik.utils.EventTracker;

class DetailTabPageListener implements ViewPager.OnPageChangeListener {

    final GoodsDetailSecondFragment fragment;

    DetailTabPageListener(GoodsDetailSecondFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scrolling is not tracked; only the page that ends up selected is.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0, 1 and 2 each log their own event, and any other position logs nothing.
        switch (position) {
            case 0:
                EventTracker.onEvent(fragment.getActivity(), "th_gooddetails_details_tab");
                break;
            case 1:
                EventTracker.onEvent(fragment.getActivity(), "th_gooddetails_business_introduce_tab");
                break;
            case 2:
                EventTracker.onEvent(fragment.getActivity(), "th_gooddetails_tips_tab");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
