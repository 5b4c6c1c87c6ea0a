package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.HotGoodsResult;

import org.json.JSONException;
import org.json.JSONObject;

/** The hot-sale strip beside a goods. */
public class BrandRequest extends ApiRequest {
    private String brandId;

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getSpuHotSaleMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("goods_id", brandId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return HotGoodsResult.parse(js);
    }
}
