package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.RecommendGoodsResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** One page (id) of the goods of a sales ad (name). */
public class IntStringPairRequest extends ApiRequest {
    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getLastTimeGoodsMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("page", id);
            js.put("id", name);
            js.put("page_size", ApiConfig.PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        RecommendGoodsResultBean result = RecommendGoodsResultBean.parse(js);
        if (result != null) {
            result.page = id;
        }
        return result;
    }
}
