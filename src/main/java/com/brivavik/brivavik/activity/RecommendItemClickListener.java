/*
 * Opens the goods detail page for a tapped recommendation. The goods is taken from getGoodsAt
 * using both the gallery position and activity.childIndex, the column that the cart's touch
 * listener records on the last ACTION_UP.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivavik.brivavik.bean.GoodsBean;

class RecommendItemClickListener implements AdapterView.OnItemClickListener 
{
	final ShoppingCartActivity activity;
	
	RecommendItemClickListener(ShoppingCartActivity activity) 
	{
		this.activity = activity;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id)
    {
        // Taps before the recommendations load, when there is no adapter yet, do nothing.
        if (activity.mRecommendAdapter != null)
        {
        	GoodsBean item = activity.mRecommendAdapter.getGoodsAt(position, activity.childIndex);
        	// If getGoodsAt returns null for this position and column, nothing opens.
        	if (item != null)
        	{
        		Intent intent = new Intent(activity, GoodsDetailActivity.class);
        		intent.putExtra("goods_id", item.spuId);
        		intent.putExtra("sku_id", item.skuId);
        		activity.startActivity(intent);
        	}
        }
    }
}
