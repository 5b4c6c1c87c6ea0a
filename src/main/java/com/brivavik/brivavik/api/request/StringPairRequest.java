package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.ValidMobileBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Checks the SMS code (value) sent to a mobile number (id). */
public class StringPairRequest extends ApiRequest {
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
        return ApiConfig.validMobileMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("mobile", id);
            js.put("valid_code", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return ValidMobileBean.fromJson(js);
    }
}
