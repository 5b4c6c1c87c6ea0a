package com.brivavik.brivavik.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;

/**
 * Records which quarter of the screen's short side the finger was lifted in.
 */
class CartRecommendTouchListener implements View.OnTouchListener {
    final CartListFragment fragment;

    CartRecommendTouchListener(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 1 is ACTION_UP. Example: short side 1080 gives 270 per column, so x=600 gives
        // index 2.
        if (event.getAction() == 1) {
            fragment.touchIndex = (int) (event.getX() / (((float) BrivaVikApplication.getShortSide()) / 4.0f));
        }
        // Returns false so the touch is not consumed and the gallery still scrolls.
        return false;
    }
}
