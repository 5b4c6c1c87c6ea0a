/*
 * Loads and pages StoreListFragment's store list. A refresh or the first load builds a new adapter
 * from the result. Later pages are merged into storeResult and the adapter is notified. Failures
 * show the server message. Both paths then check for an empty list and end the list's refresh and
 * load-more states.
 */
package com.brivavik.brivavik.fragment;

import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.adapter.StoreListAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.StoreResultBean;

class StoreListCallback implements ApiRequests.ResponseCallback {

    final StoreListFragment fragment;

    StoreListCallback(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        if (result.isSuccess()) {
            // A refresh, or the first load when no adapter exists yet, replaces the stored result
            // and attaches a fresh adapter. Any other success is treated as the next page.
            if (fragment.pullToRefreshListView.isRefreshing() || fragment.storeAdapter == null) {
                fragment.storeResult = (StoreResultBean) result;
                fragment.storeAdapter = new StoreListAdapter(fragment.getActivity());
                fragment.storeAdapter.setStores(fragment.storeResult.storeBeans);
                fragment.storeListView.setAdapter(fragment.storeAdapter);
            } else {
                fragment.storeResult.mergeFrom((StoreResultBean) result);
                fragment.storeAdapter.setStores(fragment.storeResult.storeBeans);
                fragment.storeAdapter.notifyDataSetChanged();
            }

            // a full page of 30 stores means more may follow
            fragment.pullToRefreshListView.setHasMore(((StoreResultBean) result).storeBeans.size() == 30);

            // loaded is set only on success.
            fragment.loaded = true;

        } else {
            BrivaVikApplication.showShortMessage(result.msg);
        }
        // The empty view is shown when there are still no stores after either outcome. This method
        // never hides it.
        if (fragment.storeResult == null || fragment.storeResult.storeBeans == null
                || fragment.storeResult.storeBeans.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
        // Both completion calls always run, so the indicator stops whichever kind of load was in
        // progress.
        fragment.pullToRefreshListView.onRefreshComplete();
        fragment.pullToRefreshListView.onLoadMoreComplete();
    }
}
