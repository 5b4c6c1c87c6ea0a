/*
 * Redraws the visible rows of the cart's pinned-section list when a goods view reports that its
 * scroll view was hidden; nothing happens while the list is null.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.view.ShoppingcartGoodsView;

class ShoppingCartViewListener implements ShoppingcartGoodsView.HideScrollViewListener {
    final ShoppingCartActivity activity;

    ShoppingCartViewListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHide() {
        if (activity.mPinnedSectionListView != null) {
            activity.mPinnedSectionListView.invalidateViews();
        }
    }
}
