/*
 * Handles the cart check response in the browser: the progress dialog is dismissed for every
 * response, and on success the result goes as the "goods" extra to the order creation screen.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;

import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.CheckShoppingcartResultBean;

class CheckCartResponseHandler implements ApiRequests.ResponseCallback {
    final BrowserActivity activity;

    CheckCartResponseHandler(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        activity.dismissProgress();

        // A null or failed result only dismisses progress and shows no message; a successful
        // result is cast to CheckShoppingcartResultBean.
        if (result != null && result.isSuccess()) {
            CheckShoppingcartResultBean resultbean = (CheckShoppingcartResultBean) result;
            Intent intent = new Intent(activity, CreateOrderActivity.class);
            intent.putExtra("goods", resultbean);
            activity.startActivity(intent);
        }
    }
}
