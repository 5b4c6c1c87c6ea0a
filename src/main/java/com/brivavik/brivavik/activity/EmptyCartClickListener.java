package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.AdBean;
import com.brivavik.brivavik.utils.AdRouter;

class EmptyCartClickListener implements View.OnClickListener
{
	final ShoppingCartActivity activity;
	
	EmptyCartClickListener(ShoppingCartActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		// Without an AdBean tag, it broadcasts "action_reciver" and opens BrivaVikActivity. With
		// one, it keeps ad.htag and routes the ad.
		AdBean ad = (AdBean)v.getTag(R.id.empty_cart_more_text);
		if (ad == null)
		{
			Intent intent = new Intent("action_reciver");  
			activity.sendBroadcast(intent); 
			Intent homeIntent = new Intent(activity, BrivaVikActivity.class);
			activity.startActivity(homeIntent);
		}
		else
		{
			BrivaVikApplication.setHtag(ad.htag);
			AdRouter.handleAdClick(ad, activity, false);
		}
	}
}
