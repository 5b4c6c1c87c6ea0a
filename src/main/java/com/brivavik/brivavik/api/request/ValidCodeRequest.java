/*
 * Asks for a code to be sent to a mobile number: mobile and type are both strings put into the
 * body as set, and GetValidCodeBean.parse reads the reply.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.GetValidCodeBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends an SMS code to a mobile number for a purpose (type: register or reset). */
public class ValidCodeRequest extends ApiRequest {
    private String mobile;
    private String type;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getValidCodeMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("mobile", mobile);
            // type is a String here, unlike the int type of the email request, and a null mobile
            // or type drops that key.
            js.put("type", type);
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
