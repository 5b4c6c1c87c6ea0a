/*
 * Opens the confirm-receipt dialog on click; the request itself is sent only from that dialog's
 * confirm handler.
 */
package com.brivavik.brivavik.activity;

import android.view.View;

class LogisticsLogConfirmReceiveClickListener implements View.OnClickListener {
    final LogisticsLogActivity activity;
    LogisticsLogConfirmReceiveClickListener(LogisticsLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showConfirmReceiveGoodsDialog();
    }
}
