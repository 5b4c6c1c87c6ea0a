/*
 * Handles the order progress response. Progress is dismissed first. On success the progress list
 * is given to the logistics adapter and passed to OrderDetailActivity.updateOrderData, but both
 * happen only when the adapter already exists. Failures are silent.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.OrderProgressResultBean;

class LogisticsLogProgressCallback implements ApiRequests.ResponseCallback {
    final LogisticsLogActivity activity;
    LogisticsLogProgressCallback(LogisticsLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        activity.dismissProgress();
        if (result.isSuccess()) {
            OrderProgressResultBean orderProgressResultBean = (OrderProgressResultBean) result;
            if (activity.mLogisticsLogAdapter != null) {
                activity.mLogisticsLogAdapter.setProgressList(orderProgressResultBean.orderProgressBeans);
                OrderDetailActivity.updateOrderData(orderProgressResultBean);
            }
        }
    }
}
