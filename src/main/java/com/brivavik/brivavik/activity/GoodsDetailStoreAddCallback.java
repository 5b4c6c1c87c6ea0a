/*
 * Handles the add-to-store response. Success, or result code 1001, turns the activity's store
 * state on, and success also marks the current params map bean as stored. The server message is
 * shown and mIsStoreRequest is cleared after every response.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;

class GoodsDetailStoreAddCallback implements ApiRequests.ResponseCallback {
    final GoodsDetailActivity activity;
    GoodsDetailStoreAddCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        if (result.isSuccess()) {
            activity.changeStore(true);
            if (activity.mCurGoodsParamsMapBean != null) {
                activity.mCurGoodsParamsMapBean.isStore = true;
            }
        }
        // Code 1001 also turns the store state on, but leaves the params map bean untouched.
        if (result.code == 1001) {
            activity.changeStore(true);
        }
        BrivaVikApplication.showLongMessage(result.msg);
        activity.mIsStoreRequest = false;
    }
}
