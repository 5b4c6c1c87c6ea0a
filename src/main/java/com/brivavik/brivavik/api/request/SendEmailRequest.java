/*
 * Sends an email address and an integer type to sendEmailMethod and reads the reply into a plain
 * BaseResultBean.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.BaseResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends a reset mail to an e-mail address; type is the mail type. */
public class SendEmailRequest extends ApiRequest {
    private String email;
    /**
     * Sent as given. It defaults to 0 when setType is not called, and no values are checked here.
     */
    private int type;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getUrl() {
        return ApiConfig.sendEmailMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            // A null email drops the key, while type is always sent.
            js.put("email", email);
            js.put("type", type);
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
