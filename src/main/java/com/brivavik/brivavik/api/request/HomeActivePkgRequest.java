/*
 * Builds the request for one page of the active package list: the caller sets page, toJson sends
 * it as the only key, and the whole reply goes to AdCollectGoodsResultBean.parse.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.AdCollectGoodsResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** One page of the home package. */
public class HomeActivePkgRequest extends ApiRequest {
    /**
     * Stays 0 until setPage is called, and it is sent as given with no range check.
     */
    private int page;

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getActivePkgMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return AdCollectGoodsResultBean.parse(js);
    }
}
