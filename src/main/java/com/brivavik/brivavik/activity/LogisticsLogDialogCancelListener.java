/*
 * Cancels the dialog it was built with when clicked; no request is sent and no event is recorded.
 */
package com.brivavik.brivavik.activity;

import android.app.AlertDialog;
import android.view.View;

class LogisticsLogDialogCancelListener implements View.OnClickListener {
    final LogisticsLogActivity activity;
    final AlertDialog dialog;
    LogisticsLogDialogCancelListener(LogisticsLogActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
