/*
 * Asks for a later page of a category's recommendations, sending "cid", "page" and "time_key", and
 * stamps the asked page onto the parsed GoodsFindResultBean. It shares its method with
 * CategoryRecommendRequest, which sends only the category; this class adds the paging fields. The
 * time key is a string here, and if left null it is dropped from the JSON.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.GoodsFindResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** One page of the goods recommended in a category, older than the time key. */
public class CategoryRecommendPageRequest extends ApiRequest {
    private String cid;
    private int page;
    private String timeKey;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTimeKey(String timeKey) {
        this.timeKey = timeKey;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getCategoryRecommendMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("cid", cid);
            js.put("page", page);
            js.put("time_key", timeKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        GoodsFindResultBean result = GoodsFindResultBean.parse(js);
        if (result != null) {
            // Null from a failed parse passes through without a page.
            result.page = page;
        }
        return result;
    }
}
