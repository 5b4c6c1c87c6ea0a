/*
 * Builds a result bean from a response's code, message, jump_url and server_time, without
 * parseResult. A missing code is only logged and leaves code at its default. A missing message,
 * jump_url or server_time makes the whole result null.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidMobileBean extends BaseResultBean implements Serializable {
    private static final long serialVersionUID = -7600904749094424161L;

    public String serverTime;
    public String jumpUrl;

    public static ValidMobileBean fromJson(JSONObject object) {
        ValidMobileBean bean = new ValidMobileBean();
        try {
            bean.code = object.getInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            bean.msg = object.getString("message");
            bean.jumpUrl = object.getString("jump_url");
            bean.serverTime = object.getString("server_time");
        } catch (JSONException e) {
            e.printStackTrace();
            bean = null;
        }
        return bean;
    }

}
