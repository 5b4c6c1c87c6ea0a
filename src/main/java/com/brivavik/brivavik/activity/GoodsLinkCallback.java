/*
 * Handles a goods link lookup from SearchActivity. On success with a link bean, it opens
 * GoodsDetailActivity for that goods and sku, then reloads search history with the trimmed search
 * text.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.GoodsLinkResultBean;

class GoodsLinkCallback implements ApiRequests.ResponseCallback 
{
	final SearchActivity activity;
	
	GoodsLinkCallback(SearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResultBean result) 
	{
		activity.dismissProgress();

		if (result.isSuccess()) 
		{
			GoodsLinkResultBean resultBean = (GoodsLinkResultBean)result;
			// A success without goodsLinkBean does nothing beyond closing the progress.
			if (resultBean != null && resultBean.goodsLinkBean != null) 
			{
				Intent intent = new Intent(activity, GoodsDetailActivity.class);
				// Both ids are passed as strings by concatenating them with an empty literal.
				intent.putExtra("goods_id",resultBean.goodsLinkBean.spuId + "");
				intent.putExtra("sku_id",resultBean.goodsLinkBean.skuId + "");
				activity.startActivity(intent);
				activity.reLoadHistory(activity.mEditText_search.getText().toString().trim());
			}
		} 
		else 
		{
			BrivaVikApplication.showShortMessage(result.msg);
		}
	}
}
