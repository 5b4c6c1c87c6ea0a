/*
 * Sends an empty body to the logout endpoint and reads the reply into a fresh BaseResultBean.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.BaseResultBean;

import org.json.JSONObject;

/** Logs out. */
public class LogoutRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return ApiConfig.logoutMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        // BaseResultBean.parse is an instance method, so a bean is made first, parse is called on
        // it, and that same bean is returned.
        BaseResultBean result = new BaseResultBean();
        result.parse(js);
        return result;
    }
}
