package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.GoodsFindResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** One page of the goods recommended in a category (id), older than the time key (name). */
public class StringIntStringRequest extends ApiRequest {
    private String id;
    private int page;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setName(String name) {
        this.name = name;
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
            js.put("page", page);
            js.put("time_key", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        GoodsFindResultBean result = GoodsFindResultBean.parse(js);
        if (result != null) {
            result.page = page;
        }
        return result;
    }
}
