/*
 * Consumes every touch on the shade over an unusable coupon by returning true, so the tap goes no
 * further.
 */
package com.brivavik.brivavik.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * 拦截不可用优惠券遮罩上的触摸事件
 */
class ShadeTouchListener implements View.OnTouchListener {
    
    final CouponSelectorAdapter adapter;
    
    ShadeTouchListener(CouponSelectorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
