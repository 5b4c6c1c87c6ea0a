/*
 * Keeps the recommendation indicator in step with the gallery. Each selected position goes to
 * indicator.setSeletion, and a lost selection changes nothing.
 */
package com.brivavik.brivavik.activity;

import android.view.View;
import android.widget.AdapterView;

import kim.widget.GalleryIndicator;

class RecommendSelectedListener implements AdapterView.OnItemSelectedListener
{
	final RecommendLoadCallback parent;
	final GalleryIndicator indicator;
	
	RecommendSelectedListener(RecommendLoadCallback parent, GalleryIndicator indicator) 
	{
		this.parent = parent;
		this.indicator = indicator;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position,
			long id)
	{
		indicator.setSeletion(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) 
	{

	}
}
