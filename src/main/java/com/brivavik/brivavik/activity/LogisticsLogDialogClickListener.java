/*
 * Confirm handler for the logistics dialogs. It cancels the dialog, records an analytics event,
 * shows progress and starts the request chosen by action. "continue" and "cancel" both call
 * doPurchaseGoods with the action string, and any other action calls doConfirmReceiveGoods.
 */
package com.brivavik.brivavik.activity;

import android.app.AlertDialog;
import android.view.View;

import com.brivavik.brivavik.utils.EventTracker;

class LogisticsLogDialogClickListener implements View.OnClickListener {
    final LogisticsLogActivity activity;
    final AlertDialog dialog;
    final String action;
    LogisticsLogDialogClickListener(LogisticsLogActivity activity, AlertDialog dialog, String action) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        if (action.equals("continue")) {
            EventTracker.onEvent(activity,"th_logistics_continue_buy");
            activity.showProgress();
            activity.doPurchaseGoods(action);
        } else if (action.equals("cancel")) {
            EventTracker.onEvent(activity,"th_logistics_cancel_buy");
            activity.showProgress();
            activity.doPurchaseGoods(action);
        } else {
            EventTracker.onEvent(activity,"th_logistics_confirm_get_goods_finish");
            activity.showProgress();
            activity.doConfirmReceiveGoods();
        }
    }
}
