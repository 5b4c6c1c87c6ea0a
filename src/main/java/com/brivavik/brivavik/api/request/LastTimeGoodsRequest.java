/*
 * Fetches one page of the goods under an ad id, with the page size fixed at ApiConfig.PAGE_SIZE.
 * The page set before sending is also written into the parsed result, which ties the reply to the
 * page it answers.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.RecommendGoodsResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** One page of the goods of a sales ad. */
public class LastTimeGoodsRequest extends ApiRequest {
    private int page;
    private String adId;

    public void setPage(int page) {
        this.page = page;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getLastTimeGoodsMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("page", page);
            // The ad id goes under the key id, and a null id drops the key.
            js.put("id", adId);
            js.put("page_size", ApiConfig.PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        RecommendGoodsResultBean result = RecommendGoodsResultBean.parse(js);
        // Only a non-null result gets the page; a null from parse is returned as is.
        if (result != null) {
            result.page = page;
        }
        return result;
    }
}
