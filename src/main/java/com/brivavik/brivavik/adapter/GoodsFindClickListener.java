/*
 * Opens the product detail page for a tapped discovered-goods row. It reads the GoodsFindBean from
 * the view's tag and starts GoodsDetailActivity through the adapter's context. The sku id, the
 * goods id and the bean converted by toGoods go along as extras.
 */
package com.brivavik.brivavik.adapter;

import android.content.Intent;
import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.activity.GoodsDetailActivity;
import com.brivavik.brivavik.bean.GoodsFindBean;

class GoodsFindClickListener implements View.OnClickListener {
	
	final GoodsFindAdapter adapter;

	GoodsFindClickListener(GoodsFindAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.context, GoodsDetailActivity.class);
		GoodsFindBean find = (GoodsFindBean)v.getTag();
		// The htag is kept before the detail page starts.
		BrivaVikApplication.setHtag(find.htag);
		i.putExtra("sku_id", find.skuId);
        i.putExtra("goods_id", find.goodsId);
		i.putExtra("goods", find.toGoods());
		adapter.context.startActivity(i);
	}

}
