/*
 * Confirms deleting a cart item: closes the dialog, records an analytics event, then tells the
 * item view to delete itself.
 */
package com.brivavik.brivavik.view;

import android.app.AlertDialog;
import android.view.View;

import com.brivavik.brivavik.utils.EventTracker;

class CartDeleteListener implements View.OnClickListener {
    final ShoppingcartGoodsView itemView;
    final AlertDialog dialog;

    CartDeleteListener(ShoppingcartGoodsView goodsView, AlertDialog dialog) {
        this.itemView = goodsView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before the item view is told to delete.
        dialog.cancel();
        EventTracker.onEvent(itemView.getContext(), "th_shoppingcart_delete_goods");
        itemView.notifyDelete();
    }
}
