/*
 * Handles the reply to a cart check request on CartListFragment. The loading indicator is hidden
 * before the result is looked at. A successful reply is stored as the fragment's checkResult and
 * the cart view is redrawn. A failure only shows the server message.
 */
package com.brivavik.brivavik.fragment;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.CheckShoppingcartResultBean;

class CartCheckCallback implements ApiRequests.ResponseCallback {
    final CartListFragment fragment;

    CartCheckCallback(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        fragment.hideLoading();
        if (result.isSuccess()) {
            fragment.checkResult = (CheckShoppingcartResultBean) result;
            fragment.updateCartView();
            return;
        }
        BrivaVikApplication.showShortMessage(result.msg);
    }
}
