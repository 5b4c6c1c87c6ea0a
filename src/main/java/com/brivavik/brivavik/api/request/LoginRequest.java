/*
 * Logs in with a username and a password: both setters store strings, toJson puts them under
 * username and password, and LoginResultBean.parseLogin reads the reply.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.LoginResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Logs in with an account (phone or e-mail) and its password. */
public class LoginRequest extends ApiRequest {
    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getUrl() {
        return ApiConfig.loginMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("username", username);
            // The password goes into the body exactly as set, with nothing done to it here. A null
            // username or password drops that key instead of sending an empty value.
            js.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return LoginResultBean.parseLogin(js);
    }
}
