/*
 * Refreshes FindFragment when a broadcast carries an onpagestate_param equal to the fragment's
 * pageState. A broadcast without that extra reads as -1, so it matches only a pageState of -1.
 */
package com.brivavik.brivavik.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FindPageStateReceiver extends BroadcastReceiver {
    final FindFragment fragment;

    FindPageStateReceiver(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("onpagestate_param", -1) == fragment.pageState) {
            fragment.refresh();
        }
    }
}
