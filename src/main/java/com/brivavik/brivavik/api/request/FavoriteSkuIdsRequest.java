/*
 * Fetches the favourite sku ids with an empty param object and parses them through
 * SkuIdsResultBean.parse, so callers can check which skus are already favourites.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.SkuIdsResultBean;

import org.json.JSONObject;

/** The sku ids in the user's favourites. */
public class FavoriteSkuIdsRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return ApiConfig.getIsFavoriteListMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return SkuIdsResultBean.parse(js);
    }
}
