package com.brivavik.brivavik.activity;

import android.view.MotionEvent;
import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;

class CartTouchListener implements View.OnTouchListener 
{
	final ShoppingCartActivity activity;
	
	CartTouchListener(ShoppingCartActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		if (event.getAction() == MotionEvent.ACTION_UP) 
		{
			// remember which of the four columns was touched
			float w = BrivaVikApplication.getShortSide() / 4.0F;
			// Example: a short side of 1080 gives w = 270, so x = 500 gives index 1.
			activity.childIndex = (int)(event.getX() / w);
		}

		// Returns false so the event still reaches click handling.
		return false;
	}
}
