/*
 * Closes the given dialog and opens the phone dialer prefilled with the service number;
 * ACTION_DIAL only fills in the number, and the user still has to place the call.
 */
package com.brivavik.brivavik.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallServiceClickListener implements View.OnClickListener {
    final ContactUSActivity activity;
    final AlertDialog dialog;

    CallServiceClickListener(ContactUSActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:4000 000 000"));
        // NEW_TASK starts the dialer in a task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
