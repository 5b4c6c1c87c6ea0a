/*
 * Fills the text link on the empty-cart screen from an ad slider reply. When the reply succeeds
 * with at least one slide, the first ad's title is shown and the ad is tagged on the view.
 * Otherwise a fixed text is shown and the tag is cleared. CartEmptyAdClickListener reads that tag
 * when the link is tapped.
 */
package com.brivavik.brivavik.fragment;

import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.AdBean;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.SliderResultBean;

class CartEmptyAdCallback implements ApiRequests.ResponseCallback {
    final CartListFragment fragment;

    CartEmptyAdCallback(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResultBean bean) {
        TextView view = (TextView) fragment.rootView.findViewById(R.id.empty_cart_more_text);
        if (bean.isSuccess()) {
            SliderResultBean slider = (SliderResultBean) bean;
            if (slider == null || slider.slider.isEmpty()) {
                view.setText("更多精彩");
                // Clearing the tag keeps an ad from an earlier reply from being routed on tap.
                view.setTag(R.id.empty_cart_more_text, null);
            } else {
                AdBean ad = slider.slider.get(0);
                view.setText(ad.title);
                view.setTag(R.id.empty_cart_more_text, ad);
            }
        } else {
            view.setText("更多精彩");
            view.setTag(R.id.empty_cart_more_text, null);
        }
        // The listener is set in every case, so a tap works with or without an ad.
        view.setOnClickListener(fragment.moreClickListener);
    }
}
