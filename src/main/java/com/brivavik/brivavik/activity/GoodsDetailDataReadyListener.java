package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.view.DragLayout;

class GoodsDetailDataReadyListener implements DragLayout.OnDataReadyListener {
    final GoodsDetailActivity activity;
    GoodsDetailDataReadyListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReady() {
        // 商品参数数据加载完毕,显示商品参数
        if (activity.mGoodsDetailResultBean != null && activity.isLoadSucceed) {
            activity.detailFragment.setGoodsDetail(activity.mGoodsDetailResultBean);
            // Cleared so the loaded detail reaches detailFragment only once, however often onDataReady
            // fires.
            activity.isLoadSucceed = false;
        }
    }

}
