/*
 * Fetches the category list with an empty param object and parses the reply with
 * CategoryResultBean.parse; nothing needs setting first.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.CategoryResultBean;

import org.json.JSONObject;

/** All categories. */
public class CategoryRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return ApiConfig.getAllCategoryMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return CategoryResultBean.parse(js);
    }
}
