/*
 * Shows HomeFragment's channel grid from a slider-style response and caches it under
 * "index_new_channel". The adapter is created on the first success and reused after that. The
 * state is set to 1 or 3 before updateLoadState runs.
 */
package com.brivavik.brivavik.fragment;

import android.view.View;

import com.brivavik.brivavik.adapter.HomeGridAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.SliderResultBean;

class HomeNewChannelCallback implements ApiRequests.ResponseCallback {

    final HomeFragment fragment;

    HomeNewChannelCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        if (result.isSuccess()) {
            fragment.dataLoaded = true;
            fragment.channelState = 1;
            SliderResultBean sliderResultBean = (SliderResultBean) result;
            // Caching happens before the grid is shown or updated.
            sliderResultBean.saveToCache(fragment.getActivity(), "index_new_channel");
            fragment.channelGridView.setVisibility(View.VISIBLE);
            // The first success creates and attaches the adapter. Later ones swap its data and
            // notify it, so the grid keeps the same adapter.
            if (fragment.gridAdapter == null) {
                fragment.gridAdapter = new HomeGridAdapter(fragment.getActivity(), sliderResultBean.slider);
                fragment.channelGridView.setAdapter(fragment.gridAdapter);
            } else {
                fragment.gridAdapter.setData(sliderResultBean.slider);
                fragment.gridAdapter.notifyDataSetChanged();
            }
        } else {
            // On failure the grid's visibility is not changed, so it stays in whatever state it
            // was in.
            fragment.channelState = 3;
        }
        fragment.updateLoadState();
    }
}
