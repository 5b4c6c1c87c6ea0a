/*
 * On every global layout pass, compares the height of the root view with the height of the params
 * content view. When the gap exceeds 100 pixels, which the code treats as the soft keyboard being
 * open, it scrolls the srcoll scroll view back to its top.
 */
package com.brivavik.brivavik.activity;

import android.view.ViewTreeObserver;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.view.CustomScrollView;

class GoodsDetailKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GoodsDetailActivity activity;
    GoodsDetailKeyboardLayoutListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // For example, a root of 1920 and content of 1100 give 820, which is above 100, so the
        // scroll resets; a gap of 60 leaves it alone.
        int height = activity.mParamsContentView.getRootView().getHeight() - activity.mParamsContentView.getHeight();
        if (height > 100) { // 说明有键盘弹出
            CustomScrollView sv = (CustomScrollView) activity.findViewById(R.id.srcoll);
            if (sv != null) {
                sv.smoothScrollTo(0,0);
            }
        }
    }
}
