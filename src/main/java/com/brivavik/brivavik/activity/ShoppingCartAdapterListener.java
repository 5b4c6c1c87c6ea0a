/*
 * Redraws the visible rows of the cart's pinned-section list whenever the cart adapter reports a
 * change; nothing happens while that list is null.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.adapter.CartListAdapter;

class ShoppingCartAdapterListener implements CartListAdapter.ChangeListener {
    final ShoppingCartActivity activity;

    ShoppingCartAdapterListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange() {
        if (activity.mPinnedSectionListView != null) {
            activity.mPinnedSectionListView.invalidateViews();
        }
    }
}
