/*
 * Handles a dialog button by cancelling the dialog and leaving the cart item as it is.
 */
package com.brivavik.brivavik.view;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final ShoppingcartGoodsView itemView;
    final AlertDialog dialog;

    DialogCancelListener(ShoppingcartGoodsView goodsView, AlertDialog dialog) {
        this.itemView = goodsView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
