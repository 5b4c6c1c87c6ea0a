/*
 * Fills HomeFragment's ad slider from a response cached under "index_slider". It creates or
 * refreshes the adapter, sizes the indicator and restarts auto-scroll. The state is set to 1 or 3
 * before updateLoadState runs.
 */
package com.brivavik.brivavik.fragment;

import com.brivavik.brivavik.adapter.AdSliderAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.SliderResultBean;

class HomeSliderCallback implements ApiRequests.ResponseCallback {


    final HomeFragment fragment;

    HomeSliderCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        if (result.isSuccess()) {
            fragment.dataLoaded = true;
            fragment.sliderState = 1;
            SliderResultBean sliderResultBean = (SliderResultBean) result;
            sliderResultBean.saveToCache(fragment.getActivity(), "index_slider");
            // The first success creates and attaches the adapter. Later successes reuse it.
            if (fragment.sliderAdapter == null) {
                fragment.sliderAdapter = new AdSliderAdapter(fragment.getActivity(), sliderResultBean.slider);
                fragment.sliderPager.setAdapter(fragment.sliderAdapter);
            } else {
                // lastRefreshTime is stamped only on these later updates, not on the first load.
                fragment.lastRefreshTime = System.currentTimeMillis();
                fragment.sliderAdapter.setAds(sliderResultBean.slider);
                fragment.sliderAdapter.notifyDataSetChanged();
            }
            // The indicator takes its count from getAdCount, not from the size of the raw slider
            // list.
            fragment.sliderIndicator.setCount(fragment.sliderAdapter.getAdCount());
            // Auto-scroll is restarted after every successful load or refresh.
            fragment.sliderPager.startAutoScroll();
        } else {
            fragment.sliderState = 3;
        }
        fragment.updateLoadState();
    }
}
