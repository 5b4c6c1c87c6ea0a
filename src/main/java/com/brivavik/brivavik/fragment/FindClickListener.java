/*
 * Calls retry on the FindFragment for any click on the view this listener is attached to.
 */
package com.brivavik.brivavik.fragment;

import android.view.View;

class FindClickListener implements View.OnClickListener {
    final FindFragment fragment;

    FindClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.retry();
    }
}
