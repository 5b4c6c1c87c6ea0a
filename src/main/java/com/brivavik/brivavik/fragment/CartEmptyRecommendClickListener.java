/*
 * Opens the goods detail screen for an item tapped in the empty-cart recommendation list. The
 * goods comes from the fragment's recommendAdapter and the touchIndex cell, and the tap is also
 * logged as an event.
 */
package com.brivavik.brivavik.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivavik.brivavik.activity.GoodsDetailActivity;
import com.brivavik.brivavik.bean.GoodsBean;
import com.brivavik.brivavik.utils.EventTracker;

class CartEmptyRecommendClickListener implements AdapterView.OnItemClickListener {

    final CartListFragment fragment;

    CartEmptyRecommendClickListener(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap that arrives before recommendAdapter is set is ignored.
        if (fragment.recommendAdapter != null) {
            // The goods is the row's cell under the finger (touchIndex); a null result means
            // nothing to open, so the tap is ignored.
            GoodsBean bean = fragment.recommendAdapter.getGoodsAt(position, fragment.touchIndex);
            if (bean != null) {
                Intent intent = new Intent(fragment.getActivity(), GoodsDetailActivity.class);
                intent.putExtra("goods_id", bean.spuId);
                intent.putExtra("sku_id", bean.skuId);
                // This flag tells GoodsDetailActivity that it was opened from the shopping cart.
                intent.putExtra("is_from_shoppingcart", true);
                fragment.startActivity(intent);
                // The event is logged only after a detail screen has actually been started.
                EventTracker.onEvent(fragment.getActivity(), "th_shoppingcart_empty_recomment_goods");
            }
        }
    }
}
