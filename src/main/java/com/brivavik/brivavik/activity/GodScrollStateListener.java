/*
 * Scroll listener that, when the thumbnail strip comes to rest, requests the next page of goods if
 * fewer than 5 entries lie beyond the last visible one.
 */
package com.brivavik.brivavik.activity;

import kim.widget.HorizontalListView;

class GodScrollStateListener implements HorizontalListView.OnScrollStateChangedListener
{
	GodScrollStateListener( GodActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void a( ScrollState scrollState )
	{
		if ( ScrollState.SCROLL_STATE_IDLE == scrollState )
		{
			// 预加载逻辑
			if ( activity.mRecommendGoodsResultBean != null )
			{
				if ( activity.mRecommendGoodsResultBean.goodsBeans != null && activity.mRecommendGoodsResultBean.goodsBeans.size() > 0 )
				{
					// Example: 30 goods with last visible position 26 gives 4, so page + 1 is
					// fetched.
					if ( activity.mRecommendGoodsResultBean.goodsBeans.size() - activity.mHorizontalListView.getLastVisiblePosition() < 5 )
					{
						activity.getGoodsList( activity.mRecommendGoodsResultBean.page + 1 );
					}
				}
			}
		}
	}

	final GodActivity activity;
}
