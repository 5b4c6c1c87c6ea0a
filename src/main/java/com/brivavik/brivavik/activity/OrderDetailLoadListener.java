/*
 * Receives the order detail load result: on success the first order in the list becomes mOrderBean
 * and prepareView builds the screen, while an empty list or a failed response shows a message and
 * the load-failed view.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.OrderListResultBean;

class OrderDetailLoadListener implements ApiRequests.ResponseCallback {

	final OrderDetailActivity activity;

	OrderDetailLoadListener(OrderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResultBean response) {
		if (response.isSuccess()) {
			activity.dismissProgress();
			OrderListResultBean resultBean = (OrderListResultBean) response;
			if (!resultBean.orderBeans.isEmpty()) {
				// Only element 0 is used; any further orders in the response are ignored.
				activity.mOrderBean = resultBean.orderBeans.get(0);
				activity.prepareView();
			} else {
				BrivaVikApplication.showShortMessage("数据异常");
				activity.showLoadFailedView();
			}
		} else {
			activity.dismissProgress();
			BrivaVikApplication.showShortMessage(response.msg);
			activity.showLoadFailedView();
		}
	}
}
