/*
 * Closes the browser screen through its finish routine when the clicked view is the top navigation
 * back button; clicks on any other view do nothing.
 */
package com.brivavik.brivavik.activity;

import android.view.View;

class BrowserBackClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    BrowserBackClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.mTopNav_back) {
            activity.doFinish();
        }
    }
}
