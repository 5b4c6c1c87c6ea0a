package com.huewu.pla.lib;

import android.view.View;

/**
 * Returns the list to its first item and hides the back-to-top button.
 */
class BackTopClickListener implements View.OnClickListener {
    final XListView listView;

    BackTopClickListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.setSelection(0);
        listView.backTopButton.setVisibility(View.GONE);
    }
}
