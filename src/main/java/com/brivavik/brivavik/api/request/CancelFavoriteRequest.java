/*
 * Sends the skus to drop as one comma-joined string, so {"12","34"} becomes "12,34", and reads the
 * reply as a BaseResultBean.
 */
package com.brivavik.brivavik.api.request;

import android.text.TextUtils;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.BaseResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Takes skus out of the favourites; the ids go comma-joined. */
public class CancelFavoriteRequest extends ApiRequest {
    private String[] skuIds;

    public void setSkuIds(String[] skuIds) {
        this.skuIds = skuIds;
    }

    @Override
    public String getUrl() {
        return ApiConfig.cancelFavoriteMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            // With no ids set, the key is skipped and the param object stays empty. An empty array
            // joins to an empty string, which is still sent.
            if (skuIds != null) {
                js.put("sku_ids", TextUtils.join(",", skuIds));
            }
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
