/*
 * Opens the purchase dialog on click, passing the clicked view on to showPurchaseDialog.
 */
package com.brivavik.brivavik.activity;

import android.view.View;

class LogisticsLogPurchaseClickListener implements View.OnClickListener {
    final LogisticsLogActivity activity;
    LogisticsLogPurchaseClickListener(LogisticsLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPurchaseDialog(v);
    }
}
