package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.BaseResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns the promotion (first) and order (second) messages on or off; a set bit 2 or 4 turns one off. */
public class BoolPairRequest extends ApiRequest {
    private boolean first;
    private boolean second;

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setSecond(boolean second) {
        this.second = second;
    }

    @Override
    public String getUrl() {
        return ApiConfig.setReceiveMessageMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("is_receive_app_message", (first ? 0 : 2) | (second ? 0 : 4));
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
