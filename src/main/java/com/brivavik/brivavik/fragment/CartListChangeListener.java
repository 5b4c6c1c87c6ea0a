/*
 * Redraws the cart's pinned-section list whenever the cart adapter reports a change. The null
 * check skips the redraw while the fragment has no list view.
 */
package com.brivavik.brivavik.fragment;

import com.brivavik.brivavik.adapter.CartListAdapter;

class CartListChangeListener implements CartListAdapter.ChangeListener {
    final CartListFragment fragment;

    CartListChangeListener(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange() {
        if (fragment.mPinnedSectionListView != null) {
            fragment.mPinnedSectionListView.invalidateViews();
        }
    }
}
