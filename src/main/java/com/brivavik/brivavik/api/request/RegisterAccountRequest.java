/*
 * Registers an account: five string fields set through setters go into the body under username,
 * password, valid_code, email and captcha, and the reply is read as a plain BaseResultBean.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.BaseResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Registers an account with its password and SMS code; the e-mail and captcha may be null. */
public class RegisterAccountRequest extends ApiRequest {
    private String username;
    private String password;
    private String validCode;
    private String email;
    private String captcha;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    @Override
    public String getUrl() {
        return ApiConfig.registerMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            // All five keys are put the same way, and put drops any field left null, so the body
            // holds only the fields that were set. For example, with no email and no captcha the
            // body has three keys.
            js.put("username", username);
            js.put("password", password);
            js.put("valid_code", validCode);
            js.put("email", email);
            js.put("captcha", captcha);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        // parse is called on a new bean, and that bean is returned.
        BaseResultBean result = new BaseResultBean();
        result.parse(js);
        return result;
    }
}
