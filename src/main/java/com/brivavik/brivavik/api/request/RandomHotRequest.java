/*
 * Sends an empty body to randomHotMethod and turns the reply into a GoodsListBean through its
 * fromJson factory.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.GoodsListBean;

import org.json.JSONObject;

/** Goods recommended beside the cart. */
public class RandomHotRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return ApiConfig.randomHotMethod;
    }

    @Override
    public JSONObject toJson() {
        // The class has no parameters, so each call returns a new empty object.
        JSONObject js = new JSONObject();
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return GoodsListBean.fromJson(js);
    }
}
