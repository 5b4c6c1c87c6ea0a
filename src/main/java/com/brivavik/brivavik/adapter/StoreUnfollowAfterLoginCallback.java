package com.brivavik.brivavik.adapter;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;

/**
 * Handles the result of an unfollow made through NewOddAdapter after the login screen's store
 * broadcast; position indexes its goods list as it was at request time.
 */
class StoreUnfollowAfterLoginCallback implements ApiRequests.ResponseCallback {
    final int position;
    final NewOddAdapter owner;

    StoreUnfollowAfterLoginCallback(NewOddAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        if (result.isSuccess()) {
            this.owner.goods.get(this.position).isStore = false;
            this.owner.notifyDataSetChanged();
        }
        BrivaVikApplication.showLongMessage(result.msg);
        // Reset whether or not the request succeeded.
        this.owner.is_storing = false;
    }
}
