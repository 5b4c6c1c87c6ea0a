/*
 * Asks for sales ads with fixed parameters and no setters, so every instance sends the same body,
 * and its reply goes to AdSalesResultBean.parse.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.AdSalesResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** The first page of the sales ads shown on the home page. */
public class HomeAdSalesRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return ApiConfig.getAdSalesMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            // Both values are constants, with type always home and page always 1, so later pages
            // cannot be asked for through this class.
            js.put("type", "home");
            js.put("page", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return AdSalesResultBean.parse(js);
    }
}
