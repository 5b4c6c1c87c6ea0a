/*
 * Opens the goods detail screen for a clicked goods card of AdCollectGoodsAdapter, using that
 * adapter's context.
 */
package com.brivavik.brivavik.adapter;

import android.content.Intent;
import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.activity.GoodsDetailActivity;
import com.brivavik.brivavik.bean.GoodsBean;

class GoodsCardClickListener implements View.OnClickListener {
    final AdCollectGoodsAdapter adapter;

    GoodsCardClickListener(AdCollectGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, GoodsDetailActivity.class);
        // The clicked view's tag must hold a GoodsBean. Its htag is stored in the application
        // before the screen starts, and both the sku id and the whole bean go along as extras.
        GoodsBean goodsBean = (GoodsBean) v.getTag();
        BrivaVikApplication.setHtag(goodsBean.htag);
        intent.putExtra("sku_id", goodsBean.skuId);
        intent.putExtra("goods", goodsBean);
        this.adapter.context.startActivity(intent);
    }
}
