package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.CheckShoppingcartResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Prices the ticked cart lines: ids and types are the JSON texts of {combine_id: count} of the ticked goods and product lines. */
public class SubmitCartRequest extends ApiRequest {
    private String ids;
    private String types;

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    @Override
    public String getUrl() {
        return ApiConfig.submitCartMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("ids", ids);
            js.put("types", types);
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
