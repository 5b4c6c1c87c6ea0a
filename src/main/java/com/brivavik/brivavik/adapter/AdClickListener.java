package com.brivavik.brivavik.adapter;

import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.AdBean;
import com.brivavik.brivavik.utils.AdRouter;

/**
 * Routes a tapped sales ad.
 */
class AdClickListener implements View.OnClickListener {
    AdClickListener(AdSalesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Reads the tag kept under the item_ad_sales key, so AdSalesAdapter must set the ad under
        // that same key.
        AdBean ad = (AdBean) view.getTag(R.layout.item_ad_sales);
        // The kept htag is replaced only for a non-empty htag that is not the literal text "null".
        // Otherwise the previous one stays.
        if (ad.htag != null && ad.htag.length() > 0 && !ad.htag.equalsIgnoreCase("null"))
            BrivaVikApplication.setHtag(ad.htag);
        AdRouter.handleAdClick(ad, adapter.context, false);
    }

    final AdSalesAdapter adapter;
}
