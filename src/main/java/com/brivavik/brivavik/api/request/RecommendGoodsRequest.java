/*
 * Fetches a page of goods for a category id, with the page size from ApiConfig.PAGE_SIZE, and
 * stores the page that was asked for on the parsed RecommendGoodsResultBean.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.RecommendGoodsResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** One page of the goods of a topic or category. */
public class RecommendGoodsRequest extends ApiRequest {
    private int page;
    private String cid;

    public void setPage(int page) {
        this.page = page;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getRecommendGoodsListMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("page", page);
            // cid is a String here, and a null cid drops the key rather than sending it.
            js.put("cid", cid);
            js.put("page_size", ApiConfig.PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        RecommendGoodsResultBean result = RecommendGoodsResultBean.parse(js);
        // The page comes from this request, not from the reply; a null result is passed back
        // without it.
        if (result != null) {
            result.page = page;
        }
        return result;
    }
}
