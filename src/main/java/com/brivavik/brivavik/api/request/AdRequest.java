/*
 * Asks for the ads at one position, sending it as "position" and parsing the reply into a
 * SliderResultBean. If the position is left null, the key is dropped and the param object stays
 * empty.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.SliderResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** The ads placed at a position. */
public class AdRequest extends ApiRequest {
    private String position;

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getAdMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("position", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return SliderResultBean.fromJson(js);
    }
}
