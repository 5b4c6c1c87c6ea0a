package com.huewu.pla.lib;

import android.view.ViewTreeObserver;

/**
 * Takes the header content's laid-out height as the pull distance that arms a refresh, once.
 */
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView listView;

    HeaderLayoutListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.pullRefreshHeight = listView.headerContent.getHeight();
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
