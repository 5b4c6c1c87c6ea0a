/*
 * On a successful login response, casts the result to LoginResultBean, makes it the app-wide
 * session whose sid HttpHelper.post sends, and saves it; failed results leave the previous session
 * in place.
 */
package com.brivavik.brivavik.api;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.LoginResultBean;

final class LoginResponseCallback implements ApiRequests.ResponseCallback {

    @Override
    public void onResponse(BaseResultBean result) {
        if (result.isSuccess()) {
            BrivaVikApplication.loginResult = (LoginResultBean) result;
            BrivaVikApplication.loginResult.save(BrivaVikApplication.getInstance());
        }
    }
}
