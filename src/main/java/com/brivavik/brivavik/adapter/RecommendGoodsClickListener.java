/*
 * Opens the goods detail screen for a recommended item. It uses the GoodsBean stored as the
 * clicked view's plain tag and the context of the GoodsAdapter the listener belongs to. The bean
 * and its skuId go into the intent extras "goods" and "sku_id".
 */
package com.brivavik.brivavik.adapter;

import android.content.Intent;
import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.activity.GoodsDetailActivity;
import com.brivavik.brivavik.bean.GoodsBean;
import com.brivavik.brivavik.utils.EventTracker;

class RecommendGoodsClickListener implements View.OnClickListener {
	final GoodsAdapter adapter;

	RecommendGoodsClickListener(GoodsAdapter goodsAdapter) {
		adapter = goodsAdapter;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.context, GoodsDetailActivity.class);
		// Reads the default tag, not a keyed one, so the view must carry the bean there; a null
		// tag throws at the htag line.
		GoodsBean bean = (GoodsBean) v.getTag();
		// Keeps the htag and tracks the event before the detail screen starts.
		BrivaVikApplication.setHtag(bean.htag);
		EventTracker.onEvent(adapter.context, "th_home_recommend_goods");
		i.putExtra("sku_id", bean.skuId);
		i.putExtra("goods", bean);
		adapter.context.startActivity(i);
	}

}
