/*
 * Handles the add-favorite reply for GodFragment. Success marks the goods stored. On any reply,
 * the store state is redrawn from that flag and the server message is shown long.
 */
package com.brivavik.brivavik.fragment;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;

class GodStoreAddCallback implements ApiRequests.ResponseCallback {
    final GodFragment fragment;

    GodStoreAddCallback(GodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResultBean bean) {
        if (bean.isSuccess()) {
            fragment.goods.isStore = true;
        }
        fragment.refreshStoreState();
        BrivaVikApplication.showLongMessage(bean.msg);
    }
}
