/*
 * Handles the server response for the "all" ad-sales list in AdSalesActivity, either appending a
 * page to the held result or replacing it with a fresh one. The choice depends on whether a
 * pull-to-refresh is running and whether an adapter already exists. The size of the returned page
 * decides whether more pages may be loaded. Both the refresh and load-more indicators are ended
 * after every response, success or failure.
 */
package com.brivavik.brivavik.activity;

import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.adapter.AdSalesAdapter;
import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.AdSalesResultBean;
import com.brivavik.brivavik.bean.BaseResultBean;

class AdSalesAllListCallback implements ApiRequests.ResponseCallback {
    final AdSalesActivity activity;
    AdSalesAllListCallback(AdSalesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        if (result.isSuccess()) {
            // Appends only when no refresh is running and an adapter exists; a refresh, or the
            // first response, rebuilds both bean and adapter instead.
            if (!activity.mAllPullToRefreshListView.isRefreshing() && activity.mAllAdapter != null) {
                activity.mAllBean.append((AdSalesResultBean) result);
                activity.mAllAdapter.setData(activity.mAllBean.adBean);
                activity.mAllAdapter.notifyDataSetChanged();
            } else {
                activity.mAllBean = (AdSalesResultBean) result;
                activity.mAllAdapter = new AdSalesAdapter(activity, activity.mAllBean.adBean);
                activity.mAllAdapter.setData(activity.mAllBean.adBean);
                activity.mAllListView.setAdapter(activity.mAllAdapter);
                activity.mAllPullToRefreshListView.setListAdapter(activity.mAllAdapter);
            }
            // Uses this response's page, not the accumulated total: with a PAGE_SIZE of 20, a page
            // of 20 items allows more, while a page of 12 ends paging.
            activity.mAllPullToRefreshListView.setHasMore(((AdSalesResultBean)result).adBean.size() == ApiConfig.PAGE_SIZE);
        } else {
            BrivaVikApplication.showShortMessage(result.msg);
        }
        // Runs after failures too, so the empty view appears whenever nothing has loaded yet.
        if (activity.mAllBean == null || activity.mAllBean.adBean == null || activity.mAllBean.adBean.size() == 0) {
            activity.mViewAll.setVisibility(View.VISIBLE);
        }

        activity.mAllPullToRefreshListView.onRefreshComplete();
        activity.mAllPullToRefreshListView.onLoadMoreComplete();
    }
}
