package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.GetValidCodeBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends an SMS code to a mobile number (id) for a purpose (value: register or reset). */
public class RegisterRequest extends ApiRequest {
    private String id;
    private String value;

    public void setId(String id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getValidCodeMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("mobile", id);
            js.put("type", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return GetValidCodeBean.parse(js);
    }
}
