package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.GoodsFindResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** The first page of the goods recommended in a category. */
public class CategoryQueryRequest extends ApiRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getCategoryRecommendMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("cid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return GoodsFindResultBean.parse(js);
    }
}
