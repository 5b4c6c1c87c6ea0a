/*
 * Sends one account string to getValidTypeMethod and reads the reply into a plain BaseResultBean
 * rather than a dedicated bean.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.BaseResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks how an account can reset its password. */
public class ValidTypeRequest extends ApiRequest {
    private String account;

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getValidTypeMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            // The account goes as typed. Nothing here tells a phone number from an e-mail, and a
            // null account leaves the body empty.
            js.put("account", account);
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
