/*
 * Records which quarter of the screen's short side a touch was released in, storing it as the
 * fragment's touchIndex. Returning false leaves the event to the touched view.
 */
package com.brivavik.brivavik.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;

class CartRecommendTouchListener implements View.OnTouchListener {
    final CartListFragment fragment;

    CartRecommendTouchListener(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Example: short side 1080 gives 270 per column, so x=600 gives index 2.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The float result is cast to int, which drops the fraction.
            fragment.touchIndex = (int) (event.getX() / (((float) BrivaVikApplication.getShortSide()) / 4.0f));
        }
        return false;
    }
}
