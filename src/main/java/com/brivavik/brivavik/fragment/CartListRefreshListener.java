/*
 * Redraws the cart's pinned-section list when a goods view reports that its scroll view is hidden.
 * It does nothing while the fragment's list view is null.
 */
package com.brivavik.brivavik.fragment;

import com.brivavik.brivavik.view.ShoppingcartGoodsView;

class CartListRefreshListener implements ShoppingcartGoodsView.HideScrollViewListener {
    final CartListFragment fragment;

    CartListRefreshListener(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHide() {
        if (fragment.mPinnedSectionListView != null) {
            fragment.mPinnedSectionListView.invalidateViews();
        }
    }
}
