/*
 * Sends an empty JSON body to the endpoint in getAdListByCidMethod and hands the reply to
 * FloorResultBean.parse; the class has no fields or setters.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.FloorResultBean;

import org.json.JSONObject;

/** The home floors. */
public class HomeFloorRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return ApiConfig.getAdListByCidMethod;
    }

    @Override
    public JSONObject toJson() {
        // A new empty object is made on each call, so no parameters are sent.
        JSONObject js = new JSONObject();
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return FloorResultBean.parse(js);
    }
}
