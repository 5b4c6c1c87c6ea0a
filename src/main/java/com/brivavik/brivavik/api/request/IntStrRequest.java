package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.AdCollectGoodsResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** One page (id) of an active package (name). */
public class IntStrRequest extends ApiRequest {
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
        return ApiConfig.getActivePkgMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("page", id);
            js.put("cid", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return AdCollectGoodsResultBean.parse(js);
    }
}
