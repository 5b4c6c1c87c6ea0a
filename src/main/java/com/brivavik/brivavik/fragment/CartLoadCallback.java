/*
 * Handles the reply to a cart load. Success hides loading, stores the reply as checkResult and
 * redraws the cart. Failure leaves loading shown and falls back to a check request that uses the
 * cart's checked ids and types.
 */
package com.brivavik.brivavik.fragment;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.CheckShoppingcartResultBean;

class CartLoadCallback implements ApiRequests.ResponseCallback {
    final CartListFragment fragment;

    CartLoadCallback(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        if (result.isSuccess()) {
            fragment.hideLoading();
            fragment.checkResult = (CheckShoppingcartResultBean) result;
            fragment.updateCartView();
            return;
        }
        fragment.checkCart(BrivaVikApplication.getCart().getCheckedIds(), BrivaVikApplication.getCart().getCheckedTypes());
    }
}
