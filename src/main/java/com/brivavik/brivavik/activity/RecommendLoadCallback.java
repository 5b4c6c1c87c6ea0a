/*
 * Builds the shopping cart's recommendation gallery once the recommendation request succeeds. It
 * sets the indicator's dot images, creates mRecommendAdapter from the returned goods, links
 * gallery selection to the indicator, then fades the recommendation section in. A failed response
 * leaves the section unchanged.
 */
package com.brivavik.brivavik.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.GoodsGridAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.GoodsListBean;

import kim.widget.FlingGallery;
import kim.widget.GalleryIndicator;

class RecommendLoadCallback implements ApiRequests.ResponseCallback 
{
	final ShoppingCartActivity activity;
	
	RecommendLoadCallback(ShoppingCartActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResultBean result)
	{
		if (result.isSuccess()) 
		{
			GoodsListBean resultBean = (GoodsListBean)result;

			GalleryIndicator indicator = (GalleryIndicator)activity.findViewById(R.id.recommend_indicator);
			indicator.setBitmap(R.drawable.recommend_point_nor, R.drawable.recommend_point_sel);
			FlingGallery gallery = (FlingGallery)activity.findViewById(R.id.cart_recommend);
			activity.mRecommendAdapter = new GoodsGridAdapter(activity, resultBean.goodsBeans);
			// The dot count comes from the adapter's count, so it must be set after the adapter is
			// built.
			indicator.setCount(activity.mRecommendAdapter.getCount());

			// Each gallery selection moves the indicator's highlighted dot.
			gallery.setOnItemSelectedListener(new RecommendSelectedListener(this, indicator));

			gallery.setAdapter(activity.mRecommendAdapter);
			View view = activity.findViewById(R.id.recommend_view);
			// The fade-in animation starts just before the view becomes visible.
			view.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
			view.setVisibility(View.VISIBLE);
		}
	}
}
