package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.GoodsDetailNewResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** A sku's detail; flag asks for all of the goods' data. */
public class StringBoolRequest extends ApiRequest {
    private String id;
    private boolean flag;

    public void setId(String id) {
        this.id = id;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getSkuDetailMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("sku_id", id);
            js.put("is_all", flag ? "1" : "0");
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
