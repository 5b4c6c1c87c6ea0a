/*
 * Handles a tap on the empty-cart text link, using the ad that CartEmptyAdCallback tagged on the
 * view under the empty_cart_more_text key. With no ad, an "action_reciver" broadcast is sent. With
 * an ad, the tap is routed through AdRouter. Both paths log the same tracking event.
 */
package com.brivavik.brivavik.fragment;

import android.content.Intent;
import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.AdBean;
import com.brivavik.brivavik.utils.AdRouter;
import com.brivavik.brivavik.utils.EventTracker;

class CartEmptyAdClickListener implements View.OnClickListener {
    final CartListFragment fragment;

    CartEmptyAdClickListener(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AdBean data = (AdBean) v.getTag(R.id.empty_cart_more_text);
        if (data == null) {
            fragment.getActivity().sendBroadcast(new Intent("action_reciver"));
        } else {
            // The kept htag is replaced with this ad's before routing.
            BrivaVikApplication.setHtag(data.htag);
            AdRouter.handleAdClick(data, fragment.getActivity(), false);
        }
        EventTracker.onEvent(fragment.getActivity(), "th_shoppingcart_empty_toast_text");
    }
}
