/*
 * Handles each page of the ad sales list response for AdSalesActivity. On success it either
 * installs a new bean and adapter or merges the page into the held bean, then sets whether more
 * pages can load from the size of this page alone. On failure it shows the server message. In both
 * cases it shows the empty view when nothing is held, then ends both the refresh and the load-more
 * states.
 */
package com.brivavik.brivavik.activity;

import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.adapter.AdSalesAdapter;
import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.AdSalesResultBean;
import com.brivavik.brivavik.bean.BaseResultBean;

class AdSalesStartListCallback implements ApiRequests.ResponseCallback 
{
	/**
	 * The owning screen; the callback reads and replaces its list fields directly.
	 */
	final AdSalesActivity activity;
	
	AdSalesStartListCallback(AdSalesActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResultBean result) 
	{
		if (result.isSuccess())
		{
			// A pull-to-refresh or the first load replaces the bean and adapter. Otherwise the
			// page is merged into mDownBean through append().
			if (activity.mDownPullToRefreshListView.isRefreshing() || activity.mDownBean == null) 
			{
				activity.mDownBean = (AdSalesResultBean)result;

				activity.mDownAdapter = new AdSalesAdapter(activity, activity.mDownBean.adBean);

				activity.mDownAdapter.setData(activity.mDownBean.adBean);
				activity.mDownListView.setAdapter(activity.mDownAdapter);
			} 
			else 
			{
				activity.mDownBean.append((AdSalesResultBean)result);
				// After the merge the adapter gets the held bean's combined list, not just this
				// page, and notifyDataSetChanged redraws it.
				activity.mDownAdapter.setData(activity.mDownBean.adBean);
				activity.mDownAdapter.notifyDataSetChanged();
			}

			// a full page of 30 items means more may follow
			activity.mDownPullToRefreshListView.setHasMore(((AdSalesResultBean)result).adBean.size() == ApiConfig.PAGE_SIZE);
		}
		else
		{
			BrivaVikApplication.showShortMessage(result.msg);
		}

		// This check runs after both branches. A failed first load (mDownBean still null) or a
		// successful refresh that returns no items both show mViewStart.
		if (activity.mDownBean == null || activity.mDownBean.adBean == null || activity.mDownBean.adBean.size() == 0)
		{
			activity.mViewStart.setVisibility(View.VISIBLE);
		}
		// Both completions are signalled on every response, since the same callback serves refresh
		// and load-more.
		activity.mDownPullToRefreshListView.onRefreshComplete();
		activity.mDownPullToRefreshListView.onLoadMoreComplete();
	}
}
