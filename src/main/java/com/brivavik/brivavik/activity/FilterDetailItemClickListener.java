/*
 * Item click listener that records the tapped entry of mBeans as the selected filter and redraws
 * the adapter so that the selection shows.
 */
package com.brivavik.brivavik.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brivavik.brivavik.adapter.FilterDetailAdapter;

class FilterDetailItemClickListener implements AdapterView.OnItemClickListener
{
	FilterDetailItemClickListener( FilterDetatilActivity activity, FilterDetailAdapter adapter )
	{
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		// position indexes mBeans directly, so mBeans must be the same list the adapter displays.
		activity.mSelectBean = activity.mBeans.get( position );
		adapter.setSelectedFilter( activity.mSelectBean );
		adapter.notifyDataSetChanged();
	}

	final FilterDetailAdapter adapter;

	final FilterDetatilActivity activity;
}
