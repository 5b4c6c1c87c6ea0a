/*
 * Opens the goods detail screen for a clicked goods row of OrderExpandableAdapter, then records a
 * tracking event for that entry.
 */
package com.brivavik.brivavik.adapter;

import android.content.Intent;
import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.activity.GoodsDetailActivity;
import com.brivavik.brivavik.bean.OrderGoodsBean;
import com.brivavik.brivavik.utils.EventTracker;

class OrderGoodsClickListener implements View.OnClickListener {
    final OrderExpandableAdapter adapter;

    OrderGoodsClickListener(OrderExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Reads the bean from the keyed tag that getChildView sets on every bind, not from the
        // plain tag, which holds the row's view holder.
        OrderGoodsBean goodsBean = (OrderGoodsBean) view.getTag(R.layout.item_order_goods);
        // The htag is kept before the detail screen starts.
        BrivaVikApplication.setHtag(goodsBean.htag);
        Intent intent = new Intent(this.adapter.context, GoodsDetailActivity.class);
        // The sku_id extra carries productId here, and goodsId travels alongside it as goods_id.
        intent.putExtra("sku_id", goodsBean.productId);
        intent.putExtra("goods_id", goodsBean.goodsId);
        this.adapter.context.startActivity(intent);
        // The event is logged after startActivity returns, using the same adapter context.
        EventTracker.onEvent(this.adapter.context, "th_orderdetail_enter_gooddetails");
    }
}
