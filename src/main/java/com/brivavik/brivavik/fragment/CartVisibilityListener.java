/*
 * Reacts to a change in a cart goods view's action visibility by refreshing cart state on the
 * fragment and on the host activity.
 */
package com.brivavik.brivavik.fragment;

import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.activity.BrivaVikActivity;
import com.brivavik.brivavik.view.ShoppingcartGoodsView;

class CartVisibilityListener implements ShoppingcartGoodsView.ActionVisibilityListener {
    final CartListFragment fragment;

    CartVisibilityListener(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisibleChange(ShoppingcartGoodsView shoppingcartGoodsView, int visibility) {
        // A null view or View.INVISIBLE also reloads the cart.
        if (shoppingcartGoodsView == null || visibility == View.INVISIBLE) {
            // The count is set here before the reload, and set again below after it.
            fragment.updateCartCount(BrivaVikApplication.getCart().getGoodsCount());
            // Holds cartLock across refreshCart and loadCart so the two run as one pair, as
            // CartDeleteCallback does.
            synchronized (fragment.cartLock) {
                fragment.refreshCart();
                fragment.loadCart(BrivaVikApplication.getCart().getCheckedIds(), BrivaVikApplication.getCart().getCheckedTypes());
            }
        }
        // The title, count and activity badge are updated on every call, whatever the visibility.
        fragment.updateTitle();
        fragment.updateCartCount(BrivaVikApplication.getCart().getGoodsCount());
        BrivaVikActivity activity = (BrivaVikActivity) fragment.getActivity();
        // getActivity returns null once the fragment is detached, so the badge reset is skipped
        // then.
        if (activity != null) {
            activity.resetShoppingCartNumber();
        }
    }
}
