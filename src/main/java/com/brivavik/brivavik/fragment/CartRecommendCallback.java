/*
 * Builds the recommended-goods gallery of the cart screen from a goods list reply. A successful
 * reply with goods creates a GoodsGridAdapter kept on the fragment and sizes the page indicator to
 * that adapter's count. It then links gallery selection to the indicator and fades the block in.
 * An empty or failed reply hides the block.
 */
package com.brivavik.brivavik.fragment;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.GoodsGridAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.GoodsListBean;

import kim.widget.FlingGallery;
import kim.widget.GalleryIndicator;

class CartRecommendCallback implements ApiRequests.ResponseCallback {
    final CartListFragment fragment;

    CartRecommendCallback(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResultBean bean) {
        if (bean.isSuccess()) {
            GoodsListBean result = (GoodsListBean) bean;
            if (result.goodsBeans == null || result.goodsBeans.size() <= 0) {
                // Gone, so an empty list takes no layout space.
                fragment.rootView.findViewById(R.id.recommend_view).setVisibility(View.GONE);
                return;
            }
            GalleryIndicator indicator = (GalleryIndicator) fragment.rootView.findViewById(R.id.recommend_indicator);
            indicator.setBitmap(R.drawable.recommend_point_nor, R.drawable.recommend_point_sel);
            FlingGallery recommendView = (FlingGallery) fragment.rootView.findViewById(R.id.cart_recommend);
            // Replaced on every successful non-empty reply, so the fragment holds the adapter for
            // the latest list.
            fragment.recommendAdapter = new GoodsGridAdapter(fragment.getActivity(), result.goodsBeans);
            // The dot count is taken from the new adapter, so it follows whatever count that
            // adapter reports for this list.
            indicator.setCount(fragment.recommendAdapter.getCount());
            // Each selection moves the indicator's selected dot to the same position, through
            // RecommendItemSelectedListener.
            recommendView.setOnItemSelectedListener(new RecommendItemSelectedListener(this, indicator));
            recommendView.setAdapter(fragment.recommendAdapter);
            View recommendContainer = fragment.rootView.findViewById(R.id.recommend_view);
            recommendContainer.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), android.R.anim.fade_in));
            // The fade-in runs as the block changes from gone to View.VISIBLE.
            recommendContainer.setVisibility(View.VISIBLE);
            return;
        }
        // A failed reply hides the block just like an empty one, and shows no message.
        fragment.rootView.findViewById(R.id.recommend_view).setVisibility(View.GONE);
    }
}
