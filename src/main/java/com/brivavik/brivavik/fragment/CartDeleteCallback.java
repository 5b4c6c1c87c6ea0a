/*
 * Finishes a cart goods deletion started by CartDeleteClickListener, reaching the fragment through
 * that listener's fragment field. On success the reply replaces the application-wide cart, the
 * adapter gets the new order list, and the count, title and list views are refreshed. On failure
 * the server message is shown. The busy flag is cleared in both cases.
 */
package com.brivavik.brivavik.fragment;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.ShoppingCartResultBean;
import com.brivavik.brivavik.bean.ShoppingcartOrderBean;

class CartDeleteCallback implements ApiRequests.ResponseCallback {
    final CartDeleteClickListener parent;

    CartDeleteCallback(CartDeleteClickListener listener) {
        parent = listener;
    }

    @Override
    public void onResponse(BaseResultBean bean) {
        parent.fragment.hideLoading();
        if (bean.isSuccess()) {
            ShoppingCartResultBean result = (ShoppingCartResultBean) bean;
            // Stored first, so that every getCart call below returns this reply's data.
            BrivaVikApplication.setCart(result);
            parent.fragment.cartAdapter.setOrderBeans(BrivaVikApplication.getCart().orderBeans);
            int count = BrivaVikApplication.getCart().getGoodsCount();
            // The reload runs only when goods remain and the first order in the reply is checked.
            // The refreshCart and loadCart pair is held under cartLock, the same lock
            // CartVisibilityListener takes.
            if (count != 0 && result.orderBeans.get(0).isChecked) {
                synchronized (parent.fragment.cartLock) {
                    parent.fragment.refreshCart();
                    parent.fragment.loadCart(BrivaVikApplication.getCart().getCheckedIds(), BrivaVikApplication.getCart().getCheckedTypes());
                }
            }
            parent.fragment.updateCartCount(count);
            parent.fragment.updateTitle();
            // Clears the checked flag of any order that has no checked valid goods left. The cart
            // is saved after each such change so the stored copy matches.
            for (ShoppingcartOrderBean order : BrivaVikApplication.getCart().orderBeans) {
                if (order.isChecked && !order.hasCheckedValidGoods()) {
                    order.isChecked = false;
                    BrivaVikApplication.getCart().save(parent.fragment.getActivity());
                }
            }
            if (parent.fragment.mPinnedSectionListView != null) {
                parent.fragment.mPinnedSectionListView.invalidateViews();
            }
        } else {
            BrivaVikApplication.showShortMessage(bean.msg);
        }
        parent.fragment.setBusy(false);
    }
}
