package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.StoreResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** One page (id) of the user's favourites of a kind (name). */
public class StringIdRequest extends ApiRequest {
    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getFavoritesListMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("page", id);
            js.put("type", name);
            js.put("page_size", ApiConfig.PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        StoreResultBean result = StoreResultBean.fromJson(js);
        if (result != null) {
            result.page = id;
        }
        return result;
    }
}
