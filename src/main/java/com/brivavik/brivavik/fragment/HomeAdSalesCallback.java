/*
 * Builds HomeFragment's ad-sales header section from a response. On success it caches the result,
 * makes one view per ad with AdSalesAdapter and hides the section when there are none. On failure
 * it hides the section. Either way it calls updateLoadState afterwards.
 */
package com.brivavik.brivavik.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.AdSalesAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.AdSalesResultBean;
import com.brivavik.brivavik.bean.BaseResultBean;

class HomeAdSalesCallback implements ApiRequests.ResponseCallback {

    final HomeFragment fragment;

    HomeAdSalesCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        if (result.isSuccess()) {
            fragment.dataLoaded = true;
            fragment.adSaleState = 1;
            AdSalesResultBean adSalesResultBean = (AdSalesResultBean) result;
            // The result is saved to the activity before any view is built.
            adSalesResultBean.save(fragment.getActivity());
            fragment.adSalesAdapter = new AdSalesAdapter(fragment.getActivity(), adSalesResultBean.adBean);
            int count = fragment.adSalesAdapter.getCount();
            LinearLayout layout = (LinearLayout) fragment.headerView.findViewById(R.id.privilege_content_view);
            // The container is cleared first, so a repeated response replaces the rows instead of
            // adding to them.
            layout.removeAllViews();
            for (int i = 0; i < count; i++) {
                // Each row comes from getView with no convertView and no parent and goes in at
                // index i, which keeps the adapter's order.
                layout.addView(fragment.adSalesAdapter.getView(i, null, null), i);
            }
            fragment.headerView.findViewById(R.id.view_ad_sale)
                    .setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        } else {
            // On failure the state becomes 3 and the section is hidden, even if earlier rows are
            // still in it.
            fragment.adSaleState = 3;
            fragment.headerView.findViewById(R.id.view_ad_sale)
                    .setVisibility(View.GONE);
        }
        fragment.updateLoadState();
    }
}
