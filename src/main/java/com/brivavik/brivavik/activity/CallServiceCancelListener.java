/*
 * A click listener that only closes the dialog it was built with.
 */
package com.brivavik.brivavik.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Only cancels the dialog it was built with.
 */
class CallServiceCancelListener implements View.OnClickListener {
    final ContactUSActivity activity;
    final AlertDialog dialog;

    CallServiceCancelListener(ContactUSActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // cancel() runs the dialog's cancel listener, if one is set, and then dismisses it.
        dialog.cancel();

    }
}
