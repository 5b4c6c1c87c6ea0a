/*
 * Fetches one page of point records, with the page size fixed at ApiConfig.PAGE_SIZE, and stores
 * the page that was sent on the parsed ScoreResultBean.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.ScoreResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** One page of the user's point changes. */
public class PointListRequest extends ApiRequest {
    private int page;

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getPointListMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("page", page);
            js.put("page_size", ApiConfig.PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        ScoreResultBean result = ScoreResultBean.parse(js);
        // The page is written back from this request because the reply is not read for it here; a
        // null result is returned untouched.
        if (result != null) {
            result.page = page;
        }
        return result;
    }
}
