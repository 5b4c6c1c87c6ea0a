/*
 * Handles the server's answers for the ending-soon list of AdSalesActivity by writing straight
 * into the activity's mLose fields. A success either starts the list anew or appends the page. A
 * failure only shows the server's message. Both pull indicators are ended every time.
 */
package com.brivavik.brivavik.activity;

import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.adapter.AdSalesAdapter;
import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.AdSalesResultBean;
import com.brivavik.brivavik.bean.BaseResultBean;

class AdSalesEndListCallback implements ApiRequests.ResponseCallback {
	private final AdSalesActivity activity;

	AdSalesEndListCallback(AdSalesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResultBean response) {

		if (response.isSuccess()) {
			// A pull refresh or the very first answer builds a new bean and adapter. Here the
			// adapter is set on the inner ListView only.
			if (activity.mLosePullToRefreshListView.isRefreshing() || activity.mLoseAdapter == null) {
				activity.mLoseBean = (AdSalesResultBean) response;
				activity.mLoseAdapter = new AdSalesAdapter(activity, activity.mLoseBean.adBean);
				activity.mLoseAdapter.setData(activity.mLoseBean.adBean);
				activity.mLoseListView.setAdapter(activity.mLoseAdapter);

			} else {
				// append merges the page into the held bean, and the adapter is then given the
				// merged list.
				activity.mLoseBean.append((AdSalesResultBean) response);
				activity.mLoseAdapter.setData(activity.mLoseBean.adBean);
				activity.mLoseAdapter.notifyDataSetChanged();
			}
			// a full page of 30 means more data may follow
			activity.mLosePullToRefreshListView.setHasMore(((AdSalesResultBean) response).adBean.size() == ApiConfig.PAGE_SIZE);
		} else {
			BrivaVikApplication.showShortMessage(response.msg);
		}

		// Runs after failures too, so a failed first load shows the empty view. This never hides
		// it.
		if (activity.mLoseBean == null || activity.mLoseBean.adBean == null || activity.mLoseBean.adBean.size() == 0) {
			activity.mViewEnd.setVisibility(View.VISIBLE);
		}
		// Both are ended on every path, so neither indicator keeps spinning.
		activity.mLosePullToRefreshListView.onRefreshComplete();
		activity.mLosePullToRefreshListView.onLoadMoreComplete();
	}
}
