/*
 * Asks for the first recommendations of a category, sending only "cid" to the same method as
 * CategoryRecommendPageRequest and parsing with GoodsFindResultBean.parse. Unlike the paged
 * variant, it sets no page on the result, so the page field keeps whatever the parser gave it.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.GoodsFindResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** The first page of the goods recommended in a category. */
public class CategoryRecommendRequest extends ApiRequest {
    private String cid;

    public void setCid(String cid) {
        this.cid = cid;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getCategoryRecommendMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("cid", cid);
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
