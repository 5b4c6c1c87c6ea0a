/*
 * Sends a mobile number and a code under mobile and valid_code to validMobileMethod, and turns the
 * reply into a ValidMobileBean with fromJson.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.ValidMobileBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Checks the SMS code sent to a mobile number. */
public class ValidMobileRequest extends ApiRequest {
    private String mobile;
    private String validCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    @Override
    public String getUrl() {
        return ApiConfig.validMobileMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("mobile", mobile);
            // The key is valid_code, the same name the register request uses, and null for either
            // value drops that key.
            js.put("valid_code", validCode);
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
