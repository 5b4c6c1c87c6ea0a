/*
 * Asks the goods search method for the filter choices, sending "cid", "brand" and "keyword", and
 * parses the reply with FilterResultBean.parse. It calls the same method as GoodsFilterRequest but
 * sends no page, price, sort or stock fields, and it reads the reply differently. Any of the three
 * fields left null is dropped, so a request can name a category, a keyword, or both.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.FilterResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** The filter choices over the goods of a category or keyword. */
public class FilterRequest extends ApiRequest {
    private String categoryId;
    private String keyword;
    private String brand;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    @Override
    public String getUrl() {
        return ApiConfig.searchGoodsMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("cid", categoryId);
            js.put("brand", brand);
            js.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return FilterResultBean.parse(js);
    }
}
