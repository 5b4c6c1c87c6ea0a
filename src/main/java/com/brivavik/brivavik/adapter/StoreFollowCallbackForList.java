/*
 * Handles the reply to a store follow request made from NewOddClickListener, marking the goods at
 * position as followed when the request succeeds.
 */
package com.brivavik.brivavik.adapter;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;

class StoreFollowCallbackForList implements ApiRequests.ResponseCallback {
    final int position;
    final NewOddClickListener owner;

    StoreFollowCallbackForList(NewOddClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        // position indexes the adapter's goods list. The reply message is shown and is_storing is
        // cleared whether or not the request succeeded.
        if (result.isSuccess()) {
            owner.adapter.goods.get(this.position).isStore = true;
            owner.adapter.notifyDataSetChanged();
        }
        BrivaVikApplication.showLongMessage(result.msg);
        owner.adapter.is_storing = false;
    }
}
