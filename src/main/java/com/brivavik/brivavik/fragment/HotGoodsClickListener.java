/*
 * Opens the detail screen for a tapped hot-recommendation item in GoodsDetailOneFragment and logs
 * the tap as an event.
 */
package com.brivavik.brivavik.fragment;

import android.content.Intent;
import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.activity.GoodsDetailActivity;
import com.brivavik.brivavik.bean.HotGoodsResultBean;
import com.brivavik.brivavik.utils.EventTracker;
import com.brivavik.brivavik.view.MyHotHorizontalScrollView;

class HotGoodsClickListener implements MyHotHorizontalScrollView.OnItemClickListener {

    final GoodsDetailOneFragment fragment;

    HotGoodsClickListener(GoodsDetailOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item's bean is read from the view tag stored under the item layout's id. The tag
        // must have been set with that key.
        HotGoodsResultBean hotbean = (HotGoodsResultBean) view.getTag(R.layout.activity_goodsdetail_hot_gallery_item);
        // The htag of the hot-goods result is stored application-wide before the new detail screen
        // starts.
        BrivaVikApplication.setHtag(fragment.hotGoodsResult.mHtag);
        Intent intent = new Intent(fragment.activity, GoodsDetailActivity.class);
        intent.putExtra("sku_id", hotbean.sku_id);
        intent.putExtra("goods_id", hotbean.spu_id);
        fragment.startActivity(intent);
        EventTracker.onEvent(fragment.activity, "th_gooddetails_hot_recommend");
    }
}
