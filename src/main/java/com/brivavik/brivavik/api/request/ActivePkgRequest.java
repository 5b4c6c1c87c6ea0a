/*
 * Builds the request for one page of an active package: page and cid go out as "page" and "cid",
 * and the reply is parsed into an AdCollectGoodsResultBean. A null cid is left out of the JSON,
 * since putting null removes the key.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.AdCollectGoodsResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** One page of an active package. */
public class ActivePkgRequest extends ApiRequest {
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
        return ApiConfig.getActivePkgMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            // An unset page goes out as 0.
            js.put("page", page);
            js.put("cid", cid);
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
