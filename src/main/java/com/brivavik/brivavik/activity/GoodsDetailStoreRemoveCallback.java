/*
 * Handles the remove-from-store response. Success clears isStore on the detail bean and turns the
 * store state off; result code 700 also turns it off. The message is shown and mIsStoreRequest is
 * reset after every response.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;

class GoodsDetailStoreRemoveCallback implements ApiRequests.ResponseCallback {
    final GoodsDetailActivity activity;
    GoodsDetailStoreRemoveCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        if (result.isSuccess()) {
            activity.mGoodsDetailResultBean.isStore = false;
            activity.changeStore(false);
        }
        // Code 700 switches the store state off but leaves the bean's isStore as it was.
        if (result.code == 700) {
            activity.changeStore(false);
        }
        BrivaVikApplication.showLongMessage(result.msg);
        activity.mIsStoreRequest = false;
    }
}
