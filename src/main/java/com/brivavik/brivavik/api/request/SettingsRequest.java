/*
 * Sends an empty body to getSysConfigMethod and turns the reply into a VersionGuideResultBean
 * through its fromJson factory.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.VersionGuideResultBean;

import org.json.JSONObject;

/** The app's settings: the upgrade guide. */
public class SettingsRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return ApiConfig.getSysConfigMethod;
    }

    @Override
    public JSONObject toJson() {
        // The class has no parameters, so a new empty object is sent each time.
        JSONObject js = new JSONObject();
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return VersionGuideResultBean.fromJson(js);
    }
}
