package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.SliderResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** The ads placed at a position (key). */
public class KeyRequest extends ApiRequest {
    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getAdMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("position", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return SliderResultBean.fromJson(js);
    }
}
