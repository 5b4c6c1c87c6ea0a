/*
 * Stores the hot-goods result on GoodsDetailOneFragment and asks it to show the list.
 */
package com.brivavik.brivavik.fragment;

import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.HotGoodsResult;

class HotGoodsCallback implements ApiRequests.ResponseCallback {

    final GoodsDetailOneFragment fragment;

    HotGoodsCallback(GoodsDetailOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        if (result.isSuccess()) {
            fragment.hotGoodsResult = (HotGoodsResult) result;
            // The result is stored even when it is empty. showHotGoods runs only when there is at
            // least one item, and failures are ignored.
            if (fragment.hotGoodsResult != null && fragment.hotGoodsResult.mHotGoodsBean.size() > 0) {
                fragment.showHotGoods();
            }
        }
    }
}
