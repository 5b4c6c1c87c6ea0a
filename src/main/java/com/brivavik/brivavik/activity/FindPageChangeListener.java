/*
 * Page listener that pauses image loading while the pager moves and, once it settles, resumes
 * loading and broadcasts the page index that onPageSelected stored.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;

class FindPageChangeListener implements ViewPager.OnPageChangeListener
{
	FindPageChangeListener( FindActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged( int state )
	{
		if ( state == ViewPager.SCROLL_STATE_IDLE )
		{
			ImageLoader.getInstance().resume();
			Intent intent = new Intent( "onpagestate" );
			// The index sent is the last value stored by onPageSelected, so a drag that settles
			// back on the same page sends that page again.
			intent.putExtra( "onpagestate_param", activity.mOnPageSelected );
			activity.sendBroadcast( intent );
		}
		else
		{
			ImageLoader.getInstance().pause();
		}
	}

	@Override
	public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
	{
	}

	@Override
	public void onPageSelected( int position )
	{
		activity.mOnPageSelected = position;
	}

	final FindActivity activity;
}
