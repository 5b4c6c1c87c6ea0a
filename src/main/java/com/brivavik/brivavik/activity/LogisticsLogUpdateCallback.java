/*
 * Refreshes the logistics screen from an order list response, using only the first order. Its
 * progress status moves the step adapter, and its progress entries replace the activity's list in
 * place before the log adapter is notified. The whole result is then broadcast as
 * extra_logictics_update under the order extra. A failed request and an empty order list both show
 * the same failure message.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.OrderListResultBean;

class LogisticsLogUpdateCallback implements ApiRequests.ResponseCallback {
    final LogisticsLogActivity activity;
    LogisticsLogUpdateCallback(LogisticsLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        activity.dismissProgress();
        if (result.isSuccess()) {
            OrderListResultBean bean = (OrderListResultBean) result;
            if (!bean.orderBeans.isEmpty()) {
                activity.mLogisticsProgressAdapter.updateCurrentStep(bean.orderBeans.get(0).logisticses_progress_status);

                // The list is cleared and refilled in place, so notifyDataSetChanged below shows
                // the new entries only if the adapter reads this same list object.
                activity.mOrderProgressBeans.clear();
                activity.mOrderProgressBeans.size();
                int size = bean.orderBeans.get(0).logisticses_result_bean.orderProgressBeans.size();

                for (int i = 0; i < size; i++) {
                    activity.mOrderProgressBeans.add(bean.orderBeans.get(0).logisticses_result_bean.orderProgressBeans.get(i));
                }

                activity.mLogisticsLogAdapter.notifyDataSetChanged();

                // Receivers get the full result with every order in it, not only the first.
                Intent intent = new Intent();
                intent.putExtra("order",bean);
                intent.setAction("extra_logictics_update");
                activity.sendBroadcast(intent);
            } else {
                BrivaVikApplication.showShortMessage("更新物流数据失败,请稍后再试");
            }
        } else {
            BrivaVikApplication.showShortMessage("更新物流数据失败,请稍后再试");
        }
    }
}
