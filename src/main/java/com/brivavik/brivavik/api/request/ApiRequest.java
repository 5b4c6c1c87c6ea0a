package com.brivavik.brivavik.api.request;

import org.json.JSONObject;

/**
 * One API call: the method after the base URL, the "param" JSON (null sends none), the file
 * parts, and the parser of the reply (a BaseResultBean, or null for a failure).
 */
public abstract class ApiRequest {
    public abstract String getUrl();

    public abstract JSONObject toJson();

    public abstract Object parseResult(JSONObject js);

    public String getMethod() {
        return getUrl();
    }

    public JSONObject getParams() {
        return toJson();
    }

    public UploadFile[] getFiles() {
        return null;
    }
}
