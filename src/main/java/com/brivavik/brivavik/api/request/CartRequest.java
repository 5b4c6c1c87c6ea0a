/*
 * Fetches the user's cart with an empty param object and hands the reply to
 * ShoppingCartResultBean.parse; it needs no setup before sending.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.ShoppingCartResultBean;

import org.json.JSONObject;

/** The user's cart. */
public class CartRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return ApiConfig.getMyCartMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return ShoppingCartResultBean.parse(js);
    }
}
