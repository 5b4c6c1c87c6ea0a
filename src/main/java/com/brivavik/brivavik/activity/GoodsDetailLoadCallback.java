/*
 * Applies a goods detail response to GoodsDetailActivity. On success the held detail bean is
 * updated in place, and the buy tips, product values, fragment views, big picture and store state
 * are then refreshed from it. On failure nothing else changes and no message is shown.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.GoodsDetailNewResultBean;

class GoodsDetailLoadCallback implements ApiRequests.ResponseCallback {
    final GoodsDetailActivity activity;
    GoodsDetailLoadCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        activity.goodsFragment.hideLoading();    // 不管商品信息是否加载成功,隐藏加载框
        if (result.isSuccess()) {
            GoodsDetailNewResultBean bean = (GoodsDetailNewResultBean) result;
            activity.mGoodsDetailResultBean.update(bean);
            activity.showCanBuyTips(activity.mGoodsDetailResultBean.is_Valid, activity.mGoodsDetailResultBean.mGoodsValidDescription);
            activity.setProductValues();
            activity.goodsFragment.refreshViews();
            activity.updateBigPicture();
            // A storedStatus of "1" turns the store state on; any other value turns it off.
            if (activity.mGoodsDetailResultBean.storedStatus.equals("1")) {
                activity.changeStore(true);
            } else {
                activity.changeStore(false);
            }
        }
    }
}
