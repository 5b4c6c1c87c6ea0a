/*
 * Handles a tap on a floor ad image. It reads the AdBean that FloorAdapter stored in the view's
 * tag, routes it through AdRouter with the adapter's context, records its htag and logs a tracking
 * event.
 */
package com.brivavik.brivavik.adapter;

import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.bean.AdBean;
import com.brivavik.brivavik.utils.AdRouter;
import com.brivavik.brivavik.utils.EventTracker;

class FloorProductClickListener implements View.OnClickListener {
	
	final FloorAdapter adapter;
	
	FloorProductClickListener(FloorAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		 AdBean ad = (AdBean)v.getTag();
		 AdRouter.handleAdClick(ad, adapter.context, false);
		 // The htag is taken from the ad after routing has started.
		 BrivaVikApplication.setHtag(ad.htag);
		 EventTracker.onEvent(adapter.context,  "th_home_floor_ad");
	}

}
