/*
 * Loads and pages the home goods list. The first response, or the first one after needReset is
 * set, replaces collectGoodsResult and is cached. Later responses are merged into it. The merged
 * groups are then flattened into goodsAdapter, and the pull-to-refresh list is told whether more
 * pages exist. Both paths finish the refresh and load-more indicators and call updateLoadState.
 */
package com.brivavik.brivavik.fragment;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.AdCollectGoodsGroupBean;
import com.brivavik.brivavik.bean.AdCollectGoodsResultBean;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.GoodsBean;

import java.util.ArrayList;

class HomeCollectGoodsCallback implements ApiRequests.ResponseCallback {

    final HomeFragment fragment;

    HomeCollectGoodsCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        if (result.isSuccess()) {
            fragment.dataLoaded = true;
            fragment.collectGoodsState = 1;
            AdCollectGoodsResultBean resultBean = (AdCollectGoodsResultBean) result;
            // needReset is cleared here, so only one response after a reset replaces the data.
            // Merged pages are not saved again.
            if (fragment.collectGoodsResult == null || fragment.needReset) {
                fragment.needReset = false;
                fragment.collectGoodsResult = resultBean;
                fragment.collectGoodsResult.save(fragment.getActivity());
            } else {
                fragment.collectGoodsResult.mergeFrom(resultBean);
            }

            // The goods of all groups are joined in group order, so groups of 4 and 6 give a list
            // of 10.
            ArrayList<GoodsBean> goodsBeans = new ArrayList<>();
            for (AdCollectGoodsGroupBean adCollectGoodsGroupBean : fragment.collectGoodsResult.goodsGroupBeans) {
                goodsBeans.addAll(adCollectGoodsGroupBean.goodsBeans);
            }
            fragment.goodsAdapter.setGoods(goodsBeans);
            fragment.goodsAdapter.notifyDataSetChanged();
            fragment.mPullToRefreshListView.setHasMore(fragment.collectGoodsResult.hasMore());
            fragment.collectGoodsState = 1;
        } else {
            // A failure with no earlier data sets state 3 quietly. With data already shown, it
            // keeps hasMore true so that load-more can be tried again, and it shows the server
            // message.
            if (fragment.collectGoodsResult == null) {
                fragment.collectGoodsState = 3;
            } else {
                fragment.mPullToRefreshListView.setHasMore(true);
                fragment.collectGoodsState = 3;
                BrivaVikApplication.showShortMessage(result.msg);
            }
        }
        // Both completion calls always run, because this callback does not know whether a refresh
        // or a load-more was in progress.
        fragment.mPullToRefreshListView.onRefreshComplete();
        fragment.mPullToRefreshListView.onLoadMoreComplete();
        fragment.updateLoadState();

    }
}
