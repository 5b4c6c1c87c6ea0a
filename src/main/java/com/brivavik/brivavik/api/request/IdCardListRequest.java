/*
 * Fetches the user's ID card list with an empty body; the reply is read by
 * MyIDListResultBean.parseIdCardList rather than by a plain parse.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.MyIDListResultBean;

import org.json.JSONObject;

/** The user's ID cards. */
public class IdCardListRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return ApiConfig.getIdcardListMethod;
    }

    @Override
    public JSONObject toJson() {
        // A fresh empty object is made per call, and nothing in this class selects which cards
        // come back.
        JSONObject js = new JSONObject();
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return MyIDListResultBean.parseIdCardList(js);
    }
}
