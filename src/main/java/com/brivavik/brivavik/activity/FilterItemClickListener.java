/*
 * Item click listener that stores the tapped filter's type as the activity's selection and opens
 * the detail screen for that type with its display name.
 */
package com.brivavik.brivavik.activity;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener
{
	FilterItemClickListener( FilterActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		activity.mSelectType = activity.filterBeanList.get( position ).filter_type;
		activity.startFilterDetailActivity( activity.mSelectType, activity.filterBeanList.get( position ).filter_type_name );
	}

	final FilterActivity activity;
}
