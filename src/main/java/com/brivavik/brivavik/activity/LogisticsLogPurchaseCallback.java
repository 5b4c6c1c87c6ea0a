/*
 * Follows the same pattern for the purchase continue or cancel request. Success reloads the order
 * detail, while failure dismisses progress and shows the server message.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;

class LogisticsLogPurchaseCallback implements ApiRequests.ResponseCallback {
    final LogisticsLogActivity activity;
    LogisticsLogPurchaseCallback(LogisticsLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        if (result.isSuccess()) {
            activity.getOrderDetail();
        } else {
            activity.dismissProgress();
            BrivaVikApplication.showShortMessage(result.msg);
        }
    }
}
