/*
 * Routes a tapped ad row: reads the AdBean that AdAdapter.getView set as the view's plain tag and
 * passes it, with the adapter's context, to AdRouter.handleAdClick.
 */
package com.brivavik.brivavik.adapter;

import android.view.View;

import com.brivavik.brivavik.bean.AdBean;
import com.brivavik.brivavik.utils.AdRouter;

/**
 * 广告项的点击处理事务
 */
class CategoryAdClickListener implements View.OnClickListener {

	final AdAdapter adapter ;


	CategoryAdClickListener(AdAdapter adapter) {
		this.adapter = adapter ;
	}

	@Override
	public void onClick(View v) {
		AdBean ad = (AdBean) v.getTag();
		AdRouter.handleAdClick(ad, adapter.context, false);
	}

}
