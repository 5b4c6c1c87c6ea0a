/*
 * Sends an empty body to getMyDataMethod and reads the reply with
 * OrderNumsResultBean.parseOrderNums.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.OrderNumsResultBean;

import org.json.JSONObject;

/** The user's order counts and points. */
public class UserInfoRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return ApiConfig.getMyDataMethod;
    }

    @Override
    public JSONObject toJson() {
        // The class has no fields, so every call returns a new empty object.
        JSONObject js = new JSONObject();
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return OrderNumsResultBean.parseOrderNums(js);
    }
}
