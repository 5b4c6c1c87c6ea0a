/*
 * Sends one mobile number to validMobileNumMethod and turns the reply into a ValidPhoneResultBean
 * through its fromJson factory.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.ValidPhoneResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks whether a mobile number may be used. */
public class ValidMobileNumRequest extends ApiRequest {
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getUrl() {
        return ApiConfig.validMobileNumMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            // The number is sent as set, with no format check here; if it is null the key is
            // dropped and the body is empty.
            js.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return ValidPhoneResultBean.fromJson(js);
    }
}
