/*
 * Fetches the detail of a sku by id, optionally asking for all data, and reads the reply with
 * GoodsDetailNewResultBean.parse.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.GoodsDetailNewResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** A sku's detail; flag asks for all of the goods' data. */
public class SkuDetailRequest extends ApiRequest {
    private String skuId;
    private boolean all;

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getSkuDetailMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("sku_id", skuId);
            // The flag goes as the string "1" or "0", not as a JSON boolean or number. all
            // defaults to false, so "0" is sent unless setAll(true) was called.
            js.put("is_all", all ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return GoodsDetailNewResultBean.parse(js);
    }
}
