/*
 * Closes LoginActivity when the login response arrives. A successful result is a cart bean, which
 * becomes the application's cart. Whatever the outcome, the activity returns RESULT_OK, sends a
 * STORE_RECEIVER broadcast if it was started with a store extra of 1, and finishes.
 */
package com.brivavik.brivavik.activity;

import android.app.Activity;
import android.content.Intent;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.ShoppingCartResultBean;

class LoginResultCallback implements ApiRequests.ResponseCallback {
    final LoginActivity activity;
    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        activity.dismissProgress();
        if (result.isSuccess()) {
            ShoppingCartResultBean shoppingCartResultBean = (ShoppingCartResultBean) result;
            BrivaVikApplication.setCart(shoppingCartResultBean);
        }
        // Set on failure as well, so the caller always receives RESULT_OK with an empty intent.
        activity.setResult(Activity.RESULT_OK,new Intent());

        Intent intent = new Intent();
        // A missing store extra reads as -1, so no broadcast is sent.
        if (activity.getIntent().getIntExtra("store",-1) == 1) {
            intent.setAction("STORE_RECEIVER");
            activity.sendBroadcast(intent);
        }

        activity.finish();
    }
}
