package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.AdCollectGoodsResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** One page (value) of the home package. */
public class IntValueRequest extends ApiRequest {
    private int value;

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getActivePkgMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("page", value);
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
