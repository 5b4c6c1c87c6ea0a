package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.GoodsDetailNewResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** The detail of the goods a sku belongs to. */
public class ShippingRequest extends ApiRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getDetailBySkuMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("sku_id", id);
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
