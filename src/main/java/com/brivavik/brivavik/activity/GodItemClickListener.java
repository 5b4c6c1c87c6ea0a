/*
 * Item click listener that moves the pager to the tapped thumbnail's position with a smooth
 * scroll.
 */
package com.brivavik.brivavik.activity;

import android.view.View;
import android.widget.AdapterView;

class GodItemClickListener implements AdapterView.OnItemClickListener
{
	GodItemClickListener( GodActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick( AdapterView<?> adapterView, View view, int position, long id )
	{
		activity.mPager.setCurrentItem( position, true );
	}

	final GodActivity activity;
}
