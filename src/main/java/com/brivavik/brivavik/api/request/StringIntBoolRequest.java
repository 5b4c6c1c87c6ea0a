package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.ShoppingCartResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Puts page pieces of a goods (flag) or sku into the cart. */
public class StringIntBoolRequest extends ApiRequest {
    private String id;
    private int page;
    private boolean flag;

    public void setId(String id) {
        this.id = id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public String getUrl() {
        return ApiConfig.joinCartMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("type", flag ? "goods" : "product");
            js.put("id", id);
            js.put("num", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return ShoppingCartResultBean.parse(js);
    }
}
