/*
 * Consumes every touch on the view it is set on by returning true, so that view's own touch
 * handling never receives the event.
 */
package com.brivavik.brivavik.activity;

import android.view.MotionEvent;
import android.view.View;

class GoodsDetailTouchBlocker implements View.OnTouchListener {
    final GoodsDetailActivity activity;
    GoodsDetailTouchBlocker(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
