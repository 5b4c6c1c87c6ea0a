/*
 * Fetches the search keyword list with an empty body and hands the reply to
 * KeywordResultBean.parse; the class has no fields or setters.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.KeywordResultBean;

import org.json.JSONObject;

/** The hot search keywords. */
public class KeywordListRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return ApiConfig.getKeywordListMethod;
    }

    @Override
    public JSONObject toJson() {
        // Built anew on each call, so repeated sends share no state.
        JSONObject js = new JSONObject();
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return KeywordResultBean.parse(js);
    }
}
