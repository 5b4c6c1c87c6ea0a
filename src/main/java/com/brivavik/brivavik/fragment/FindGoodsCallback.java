/*
 * Merges one page of found goods into FindFragment's goodsResult and list. On success it either
 * keeps the current list when the reply is empty, replaces the list on a first load or refresh, or
 * appends the page. On failure it shows the message, and shows the error view if nothing is
 * displayed. Every reply stops both pull indicators and clears loadingMore.
 */
package com.brivavik.brivavik.fragment;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.GoodsFindResultBean;

class FindGoodsCallback implements ApiRequests.ResponseCallback {
    final FindFragment fragment;

    FindGoodsCallback(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResultBean bean) {
        if (bean.isSuccess()) {
            GoodsFindResultBean result = (GoodsFindResultBean) bean;
            // Load-more is turned back on before the branches, which turn it off again when the
            // list has ended.
            fragment.pullView.setPullLoadEnable(true);
            if ((result == null || result.goodsBeans == null || result.goodsBeans.size() <= 0)
                    && fragment.goodsResult != null && fragment.goodsResult.getGoodsCount() > 0) {
                // An empty result during a refresh shows a message and keeps the old list. With no
                // goods shown yet, it is stored below and shows the empty view.
                if (fragment.pullView.refreshing) {
                    BrivaVikApplication.showShortMessage("已经最新");
                } else {
                    // An empty page that arrives during load-more turns load-more off.
                    fragment.pullView.setPullLoadEnable(false);
                }
            } else if (fragment.goodsResult == null || fragment.goodsResult.goodsBeans == null || fragment.goodsResult.goodsBeans.size() == 0 || fragment.pullView.refreshing) {
                fragment.goodsResult = result;
                if (fragment.goodsResult.getGoodsCount() == 0) {
                    fragment.showEmpty();
                }
                // A page of under 30 goods turns off load-more. For example, 12 goods disables it
                // and 30 keeps it on.
                if (fragment.goodsResult.getGoodsCount() < 30) {
                    fragment.pullView.setPullLoadEnable(false);
                }
                if (fragment.goodsResult.getGoodsCount() > 0) {
                    // Cached under the category id as a string. An empty result is not cached.
                    fragment.goodsResult.saveToCache(fragment.getActivity(), fragment.category.id + "");
                }
            } else {
                fragment.goodsResult.append(result);
            }
            if (fragment.pageHelper != null) {
                fragment.pageHelper.clearFirst(fragment.pageState);
            }
            // The adapter always gets the held list, whichever branch ran, including the one that
            // kept the old list.
            fragment.goodsAdapter.setGoods(fragment.goodsResult.goodsBeans);
            fragment.goodsAdapter.notifyDataSetChanged();
        } else {
            BrivaVikApplication.showShortMessage(bean.msg);
            if (fragment.goodsResult == null || fragment.goodsResult.goodsBeans == null || fragment.goodsResult.goodsBeans.size() == 0) {
                fragment.showError();
            }
        }
        fragment.pullView.stopRefresh();
        fragment.pullView.stopLoadMore();
        fragment.loadingMore = false;
    }
}
