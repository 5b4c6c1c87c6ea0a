/*
 * Page listener that keeps the thumbnail strip in step with the pager: it records the position,
 * moves the red highlight to the matching thumbnail, and requests the next page of goods when the
 * user nears the end.
 */
package com.brivavik.brivavik.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.ThumbAdapter;

class GodPageChangeListener implements ViewPager.OnPageChangeListener
{
	GodPageChangeListener( GodActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged( int state )
	{
	}

	@Override
	public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
	{
	}

	@Override
	public void onPageSelected( int position )
	{
		activity.mPosition = position;
		// 设置背景色
		activity.mGodImageAdapter.setSelectedPosition( position );
		// The old highlight is cleared from the selected view before setSelection changes it;
		// reversing these steps would leave the old item red.
		View preView = activity.mHorizontalListView.getSelectedView();
		if ( preView != null )
		{
			( (ThumbAdapter.ThumbViewHolder) preView.getTag() ).parentView.setBackgroundColor( activity.getResources().getColor( R.color.white ) );
		}
		activity.mHorizontalListView.setSelection( position );
		View aftView = activity.mHorizontalListView.getSelectedView();
		if ( aftView != null )
		{
			( (ThumbAdapter.ThumbViewHolder) aftView.getTag() ).parentView.setBackgroundColor( activity.getResources().getColor( R.color.red ) );
		}

		if ( activity.mRecommendGoodsResultBean != null )
		{
			if ( activity.mRecommendGoodsResultBean.goodsBeans != null && activity.mRecommendGoodsResultBean.goodsBeans.size() > 0 )
			{
				// Example: with 20 goods loaded, selecting position 16 gives 20 - 16 = 4, which is
				// under 5, so page + 1 is requested.
				if ( activity.mRecommendGoodsResultBean.goodsBeans.size() - position < 5 )
				{
					activity.getGoodsList( activity.mRecommendGoodsResultBean.page + 1 );
				}
			}
		}
	}

	final GodActivity activity;
}
