/*
 * Sends a mobile number and a new password as "mobile" and "password" to the edit-password method,
 * and reads the reply as a BaseResultBean. The password is put into the param JSON exactly as the
 * caller set it, with no hashing here. A null field is dropped from the JSON.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.BaseResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Sets a new password for a mobile number. */
public class ChangePasswordRequest extends ApiRequest {
    private String mobile;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getUrl() {
        return ApiConfig.editPasswordMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("mobile", mobile);
            js.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        BaseResultBean result = new BaseResultBean();
        result.parse(js);
        return result;
    }
}
