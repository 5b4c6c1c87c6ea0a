/*
 * Asks for one page of favourites of a type, sending "page", "type" and a fixed "page_size" of
 * ApiConfig.PAGE_SIZE, and stamps the asked page onto the parsed StoreResultBean. Unlike the page
 * size field in AddressListRequest, this page size cannot be changed from outside.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.StoreResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** One page of the user's favourites of a kind (type). */
public class FavoritesListRequest extends ApiRequest {
    private int page;
    private String type;

    public void setPage(int page) {
        this.page = page;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getFavoritesListMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("page", page);
            js.put("type", type);
            js.put("page_size", ApiConfig.PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        StoreResultBean result = StoreResultBean.fromJson(js);
        // A failed parse gives null, which is returned without a page.
        if (result != null) {
            result.page = page;
        }
        return result;
    }
}
