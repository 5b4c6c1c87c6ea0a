/*
 * Handles the cancel-favorite reply. Success clears the goods' stored flag. Every reply redraws
 * the store state from the flag and shows the server message, so after a failure the flag stays as
 * it was before the tap.
 */
package com.brivavik.brivavik.fragment;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;

class GodStoreCancelCallback implements ApiRequests.ResponseCallback {
    final GodFragment fragment;

    GodStoreCancelCallback(GodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResultBean bean) {
        if (bean.isSuccess()) {
            fragment.goods.isStore = false;
        }
        fragment.refreshStoreState();
        BrivaVikApplication.showLongMessage(bean.msg);
    }
}
