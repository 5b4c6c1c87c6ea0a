/*
 * Handles the response to an add-to-cart request from GoodsDetailOneFragment. On success it marks
 * every returned order and goods line as checked, stores the result as the application's cart and
 * updates the cart badge. On failure it shows the server's message.
 */
package com.brivavik.brivavik.fragment;

import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.ShoppingCartResultBean;

class AddToCartCallback implements ApiRequests.ResponseCallback {

    final GoodsDetailOneFragment fragment;

    AddToCartCallback(GoodsDetailOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        // Both branches dismiss the progress dialog before doing anything else.
        if (result.isSuccess()) {
            fragment.dismissProgress();
            ShoppingCartResultBean responseShoppingCartResultBean = (ShoppingCartResultBean) result;
            // A success with a null or empty order list only closes the progress dialog: the cart,
            // the badge and the toast are left untouched.
            if (responseShoppingCartResultBean != null && responseShoppingCartResultBean.orderBeans != null && responseShoppingCartResultBean.orderBeans.size() > 0) {
                for (int i = 0; i < responseShoppingCartResultBean.orderBeans.size(); i++) {
                    // Orders and their goods lines are checked before setCart, so the cart that
                    // gets stored starts fully selected.
                    responseShoppingCartResultBean.orderBeans.get(i).isChecked = true;
                    for (int j = 0; j < responseShoppingCartResultBean.orderBeans.get(i).shoppingcartGoodsBeans.size(); j++) {
                        responseShoppingCartResultBean.orderBeans.get(i).shoppingcartGoodsBeans.get(j).isChecked = true;
                    }
                }
                BrivaVikApplication.setCart(responseShoppingCartResultBean);
                fragment.activity.getShoppingCartView().setVisibility(View.VISIBLE);
                // The badge is capped at two digits: 150 goods shows "99+", while 99 shows "99".
                if (BrivaVikApplication.getCart().getGoodsCount() > 99) {
                    fragment.activity.getShoppingCartView().setText("99+");
                } else {
                    fragment.activity.getShoppingCartView().setText(BrivaVikApplication.getCart().getGoodsCount() + "");
                }
                BrivaVikApplication.showShortMessage("商品已成功加入购物车");
            }
        } else {
            fragment.dismissProgress();
            BrivaVikApplication.showShortMessage(result.msg);
        }
    }
}
