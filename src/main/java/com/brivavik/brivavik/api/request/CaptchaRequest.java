/*
 * Requests a new captcha picture with an empty param object and parses the reply through
 * SessionImgResultBean.parse; no fields need setting before it is sent.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.SessionImgResultBean;

import org.json.JSONObject;

/** A new captcha picture. */
public class CaptchaRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return ApiConfig.captchaMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return SessionImgResultBean.parse(js);
    }
}
