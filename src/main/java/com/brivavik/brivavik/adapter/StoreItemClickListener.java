package com.brivavik.brivavik.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.activity.GoodsDetailActivity;
import com.brivavik.brivavik.activity.StoreListActivity;
import com.brivavik.brivavik.bean.StoreBean;
import com.brivavik.brivavik.utils.EventTracker;

/**
 * Opens GoodsDetailActivity for a tapped store tile. The StoreBean comes from the view tag set in
 * StoreListAdapter.bindStore, and its skuId, spuId and isValid go into the intent as the extras
 * sku_id, goods_id and is_valid.
 */
class StoreItemClickListener implements View.OnClickListener {
    StoreItemClickListener(StoreListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, GoodsDetailActivity.class);
        StoreBean store = (StoreBean) view.getTag();
        // The store's htag is kept before the detail screen starts.
        BrivaVikApplication.setHtag(store.htag);
        Log.i("StoreListAdapter", "htag: " + store.htag);
        intent.putExtra("sku_id", store.skuId);
        intent.putExtra("goods_id", store.spuId);
        intent.putExtra("is_valid", store.isValid);
        // The static flag is set to true on every tap before the activity starts; nothing here
        // resets it.
        StoreListActivity.is_enter_goods_detail = true;
        adapter.context.startActivity(intent);
        EventTracker.onEvent(adapter.context, "th_store_goods_click");
    }

    final StoreListAdapter adapter;
}
