/*
 * Shows a long toast with the given message on the browser activity and hides its progress layout;
 * both calls touch views, so they need the UI thread.
 */
package com.brivavik.brivavik.activity;

import android.view.View;
import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final BrowserActivity activity;
    final String message;

    ShowToastRunnable(BrowserActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        activity.progresslayout.setVisibility(View.INVISIBLE);
    }
}
