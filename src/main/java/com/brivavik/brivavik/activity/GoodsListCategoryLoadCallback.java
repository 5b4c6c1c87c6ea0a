/*
 * Handles the category list response for GoodsListActivity. On success the categories are stored
 * in the application, saved through the activity, and page 1 of goods is requested with filtering
 * off. On failure a previously saved copy is loaded instead, and only when no copy exists are the
 * message and the load-failed view shown.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.CategoryResultBean;

class GoodsListCategoryLoadCallback implements ApiRequests.ResponseCallback {
    final GoodsListActivity activity;
    GoodsListCategoryLoadCallback(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        activity.dismissProgress();
        if (result.isSuccess()) {
            BrivaVikApplication.categoryResult = (CategoryResultBean) result;
            // This saved copy is what load() reads back in the failure branch on a later attempt.
            BrivaVikApplication.categoryResult.save(activity);
            activity.mCategoryResultBean = BrivaVikApplication.categoryResult;
            activity.isFilterRequest = false;
            activity.getGoodsList(1);
        } else {
            // fall back to the cached categories
            CategoryResultBean bean = (CategoryResultBean) new CategoryResultBean().load(activity);

            // The cached path requests goods but leaves isFilterRequest as it was.
            if (bean != null) {
                BrivaVikApplication.categoryResult = bean;
                activity.mCategoryResultBean = BrivaVikApplication.categoryResult;
                activity.getGoodsList(1);
            } else {
                BrivaVikApplication.showShortMessage(result.msg);
                activity.showLoadFailedView();
            }
        }

        // Called after every outcome, including the case where the load-failed view is shown.
        activity.initData();
    }
}
