/*
 * Opens the cart item's delete dialog on a long press.
 */
package com.brivavik.brivavik.view;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final ShoppingcartGoodsView itemView;

    ItemLongClickListener(ShoppingcartGoodsView goodsView) {
        this.itemView = goodsView;
    }

    @Override
    public boolean onLongClick(View view) {
        itemView.showDeleteDialog();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
