/*
 * Parses the reply to a head picture upload, reading the address of the new picture from data's
 * head_ico.
 */
package com.brivavik.brivavik.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** The user's new head picture. */
public class UserHeadResultBean extends BaseResultBean {
    private static final long serialVersionUID = 1027616600L;

    public String headUrl;

    /** null when the data is missing. */
    public static UserHeadResultBean parse(JSONObject json) {
        UserHeadResultBean bean = new UserHeadResultBean();
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                // A missing data object or a missing head_ico returns null; a failed status
                // returns the bean with headUrl null.
                JSONObject data = json.getJSONObject("data");
                bean.headUrl = data.getString("head_ico");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bean;
    }
}
