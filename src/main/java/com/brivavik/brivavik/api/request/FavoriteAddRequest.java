/*
 * Adds one sku to the favourites by sending it as "sku_id" to the submit-favourite method, and
 * reads the reply as a BaseResultBean. It takes a single id, while CancelFavoriteRequest takes an
 * array joined with commas.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.BaseResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Adds a sku to the favourites. */
public class FavoriteAddRequest extends ApiRequest {
    private String skuId;

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    @Override
    public String getUrl() {
        return ApiConfig.submitFavoriteMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("sku_id", skuId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        BaseResultBean result = new BaseResultBean();
        result.parse(js);
        return result;
    }
}
