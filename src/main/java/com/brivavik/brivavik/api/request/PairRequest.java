package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.CheckShoppingcartResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Prices the ticked cart lines: first and second are the JSON texts of {combine_id: count} of the ticked goods and product lines. */
public class PairRequest extends ApiRequest {
    private String first;
    private String second;

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    @Override
    public String getUrl() {
        return ApiConfig.submitCartMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("ids", first);
            js.put("types", second);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return CheckShoppingcartResultBean.parse(js);
    }
}
