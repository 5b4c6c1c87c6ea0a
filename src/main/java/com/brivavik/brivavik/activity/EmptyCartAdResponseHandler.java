/*
 * Fills the empty-cart promotion text from an ad response. When the response succeeds and holds at
 * least one slider ad, the first ad's title is shown and the ad is kept as a view tag. Otherwise a
 * fixed fallback text is shown and the tag is cleared. The click listener is attached on every
 * path.
 */
package com.brivavik.brivavik.activity;

import android.view.View;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.AdBean;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.SliderResultBean;

class EmptyCartAdResponseHandler implements ApiRequests.ResponseCallback {
    final ShoppingCartActivity activity;

    EmptyCartAdResponseHandler(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        View emptyLayout = activity.findViewById(R.id.empty_cart_more_text);
        TextView mEmptyCartMoreText = (TextView) emptyLayout.findViewById(R.id.empty_cart_more_text);

        if (result.isSuccess()) {
            SliderResultBean sliderResult = (SliderResultBean) result;
            // Only the first ad in the slider list is used; an empty list gets the same fallback
            // as a failed response.
            if (sliderResult != null && !sliderResult.slider.isEmpty()) {
                final AdBean ad = sliderResult.slider.get(0);
                mEmptyCartMoreText.setText(ad.title);
                // The ad is stored under the same id key, so a click handler can read it back from
                // the view; a null tag marks the fallback text.
                emptyLayout.setTag(R.id.empty_cart_more_text, ad);
            } else {
                mEmptyCartMoreText.setText("更多精彩");
                emptyLayout.setTag(R.id.empty_cart_more_text, null);
            }
        } else {
            mEmptyCartMoreText.setText("更多精彩");
            emptyLayout.setTag(R.id.empty_cart_more_text, null);
        }

        // The activity's shared listener is attached after the tag is set, on both the success and
        // the failure path.
        emptyLayout.setOnClickListener(activity.adAreaClickListener);
    }
}
