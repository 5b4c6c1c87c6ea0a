/*
 * Opens the product detail screen for a cart item, passing a goods id and a sku id as extras.
 */
package com.brivavik.brivavik.view;

import android.content.Intent;
import android.view.View;

import com.brivavik.brivavik.activity.GoodsDetailActivity;

class GoodsClickListener implements View.OnClickListener {
    final ShoppingcartGoodsView itemView;

    GoodsClickListener(ShoppingcartGoodsView goodsView) {
        this.itemView = goodsView;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(itemView.getContext(), GoodsDetailActivity.class);
        // Simple items send their own id as the goods id and other items send goodsId; sku_id is
        // the item's id in both cases.
        if (itemView.goodsBean.isSimple) {
            intent.putExtra("goods_id", itemView.goodsBean.id);
        } else {
            intent.putExtra("goods_id", itemView.goodsBean.goodsId);
        }
        intent.putExtra("sku_id", itemView.goodsBean.id);
        itemView.context.startActivity(intent);
    }
}
