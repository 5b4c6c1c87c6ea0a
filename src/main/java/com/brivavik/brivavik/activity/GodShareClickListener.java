/*
 * Click listener that shares the goods entry at the pager's current position, first handing its
 * htag to the application, and does nothing when no goods are loaded.
 */
package com.brivavik.brivavik.activity;

import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.bean.GoodsBean;

class GodShareClickListener implements View.OnClickListener
{
	GodShareClickListener( GodActivity activity )
	{
		this.activity = activity;

	}

	@Override
	public void onClick( View v )
	{
		if ( activity.mRecommendGoodsResultBean == null || activity.mRecommendGoodsResultBean.goodsBeans == null
				|| activity.mRecommendGoodsResultBean.goodsBeans.isEmpty() )
		{
			return;
		}

		// mPosition is set by the page listener, so it follows the page on screen.
		GoodsBean bean = activity.mRecommendGoodsResultBean.goodsBeans.get( activity.mPosition );
		BrivaVikApplication.setHtag( bean.htag );
		activity.share( bean.name, bean.url, bean.paiyunimg );
	}

	final GodActivity activity;
}
