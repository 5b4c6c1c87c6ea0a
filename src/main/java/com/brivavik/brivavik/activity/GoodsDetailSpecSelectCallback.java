/*
 * When one spec selector changes, the other selectors are narrowed by the chosen value. The
 * current value of each selector is then gathered, and the detail bean is asked for the matching
 * SKU id. An empty id leaves both join-cart buttons disabled and shows a prompt. Otherwise the
 * loading view appears and a SKU detail request is sent to the activity's server listener.
 */
package com.brivavik.brivavik.activity;

import android.view.View;

import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.view.ParamsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格选择回调
 */
class GoodsDetailSpecSelectCallback implements ParamsView.ValueChangeListener {
    final GoodsDetailActivity activity;
    GoodsDetailSpecSelectCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(String value, int filterIndex) {
        int size = activity.mParamsViews.length;
        List<String> selectedValues = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // The selector that changed is skipped, so its own options are not filtered by its own
            // value.
            if (filterIndex != i) {
                activity.mParamsViews[i].setFilterBySpecValue(value);
            }
            // Selectors with a null value are left out. For example, three selectors with two
            // chosen give a list of two values.
            if (activity.mParamsViews[i].getValue() != null) {
                activity.mParamsViews[i].getValue();
                selectedValues.add(activity.mParamsViews[i].getValue());
            }
        }
        activity.mSkuId = activity.mGoodsDetailResultBean.getSkuId(selectedValues);


        if (activity.mSkuId.equals("")) {   // 说明参数还有未选择，仅刷新状态
            activity.info.setText("亲，您还有未选择的规格哦");
            // Both the main join-cart button and the params-panel join-cart button are disabled
            // while any spec is still open.
            activity.mJoinCartButton.setEnabled(false);
            activity.mParamsJoinCartButton.setEnabled(false);

            activity.mTextView_IsCanBuyTips.setVisibility(View.VISIBLE);
            activity.mTextView_IsCanBuyTips.setText("亲，您还有未选择的规格哦");
        } else {    // 参数已经全部选择完毕，需要请求最新参数
            activity.goodsFragment.showLoading();
            ApiRequests.startSkuDetailRequest(activity.mSkuId, false, activity.mServerListener);
        }
    }


}
