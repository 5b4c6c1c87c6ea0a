package com.brivavik.brivavik.adapter;

import android.view.View;

import com.brivavik.brivavik.bean.AdBean;
import com.brivavik.brivavik.bean.FloorBean;
import com.brivavik.brivavik.utils.AdRouter;
import com.brivavik.brivavik.utils.EventTracker;

/**
 * Turns a floor title tap into an ad click, so it uses the same routing as the ads.
 */
class FloorTitleClickListener implements View.OnClickListener {
	
	final FloorAdapter adapter;
	
	FloorTitleClickListener(FloorAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		FloorBean floor = (FloorBean)v.getTag();
		// Copies the floor's type fields into the AdBean fields that AdRouter reads. No htag is
		// set here, unlike the image click.
		AdBean ad = new AdBean();
		ad.title = floor.title;
		ad.adviewName = floor.type;
		ad.adviewValue = floor.type_value;
		ad.adviewValue1 = floor.type_extra_value;
		AdRouter.handleAdClick(ad, adapter.context, false);
		EventTracker.onEvent(adapter.context,  "th_home_floor_titile");
	}

}
