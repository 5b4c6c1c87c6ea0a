/*
 * Parses a captcha reply into the picture's address and the session id that goes with it.
 */
package com.brivavik.brivavik.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** A captcha picture and the session it belongs to. */
public class SessionImgResultBean extends BaseResultBean {
    private static final long serialVersionUID = 332029564L;

    public String imageUrl;
    public String sessionId;

    /** null when the data is missing. */
    public static SessionImgResultBean parse(JSONObject json) {
        SessionImgResultBean bean = new SessionImgResultBean();
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                // image_url and session_id are both required, so a missing one returns null; a
                // failed status returns the bean with both fields null.
                JSONObject data = json.getJSONObject("data");
                bean.imageUrl = data.getString("image_url");
                bean.sessionId = data.getString("session_id");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bean;
    }
}
