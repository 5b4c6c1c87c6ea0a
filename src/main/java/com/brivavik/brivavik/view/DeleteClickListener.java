package com.brivavik.brivavik.view;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final ShoppingcartGoodsView itemView;

    DeleteClickListener(ShoppingcartGoodsView goodsView) {
        this.itemView = goodsView;
    }

    @Override
    public void onClick(View view) {
        // Passes this item and the fixed delete code to the owner's delete handler.
        itemView.deleteListener.onDeleteClick(itemView, ShoppingcartGoodsView.DELETE_CODE);
    }
}
