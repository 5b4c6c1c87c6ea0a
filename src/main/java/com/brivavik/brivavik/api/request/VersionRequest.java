/*
 * Describes the app-version check to the shared request base: the ApiConfig update-info endpoint,
 * an empty JSON body because the call takes no parameters, and a reply turned into a bean by
 * VersionBean.fromJson.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.VersionBean;

import org.json.JSONObject;

/** The newest app version. */
public class VersionRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return ApiConfig.getUpdateInfoMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return VersionBean.fromJson(js);
    }
}
