/*
 * Sends the pasted link text under "keyword" to the link lookup method and parses the reply with
 * GoodsLinkResultBean.parse. The text is sent as given, with no trimming or checking here.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.GoodsLinkResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** The goods a pasted link points to. */
public class GoodsLinkRequest extends ApiRequest {
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getLinkGoodsInfoMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return GoodsLinkResultBean.parse(js);
    }
}
