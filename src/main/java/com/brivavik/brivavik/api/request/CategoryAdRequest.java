/*
 * Sends the fixed type "category" and parses the reply with AdCategoryBean.parse; there is no
 * setter, so every instance sends the same param object.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.AdCategoryBean;

import org.json.JSONObject;

/** The category page's ads, grouped by category id. */
public class CategoryAdRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return ApiConfig.getAdListByCidMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("type", "category");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return AdCategoryBean.parse(js);
    }
}
