/*
 * Starts deletion of one cart goods item when its delete control is tapped. The goods bean comes
 * from the tapped view and progress is shown. The request by combineId reports to a
 * CartDeleteCallback that holds this listener.
 */
package com.brivavik.brivavik.fragment;

import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.ShoppingcartGoodsBean;
import com.brivavik.brivavik.view.ShoppingcartGoodsView;

class CartDeleteClickListener implements ShoppingcartGoodsView.DeleteClickListener {
    final CartListFragment fragment;

    CartDeleteClickListener(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeleteClick(ShoppingcartGoodsView shoppingcartGoodsView, int position) {
        ShoppingcartGoodsBean goods = shoppingcartGoodsView.getShoppingcartGoodsBean();
        fragment.showProgress();
        ApiRequests.startDelCartGoodsRequest(goods.combineId, new CartDeleteCallback(this));
    }
}
