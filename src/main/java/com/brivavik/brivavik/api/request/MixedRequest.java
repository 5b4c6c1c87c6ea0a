package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.RecommendGoodsResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** One page of the goods of a category (id) or keyword (name), sorted by type and value; a price of 0 is no bound. */
public class MixedRequest extends ApiRequest {
    private int type;
    private int id;
    private String name;
    private String value;
    private int page = 1;
    private int pageSize = ApiConfig.PAGE_SIZE;
    private int minPrice;
    private int maxPrice;

    public void setType(int type) {
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    @Override
    public String getUrl() {
        return ApiConfig.searchGoodsMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            if (id > 0) {
                js.put("cid", id);
            }
            js.put("keyword", name);
            js.put("sort_type", type);
            js.put("sort_value", value);
            js.put("page", page);
            js.put("page_size", pageSize);
            if (minPrice > 0) {
                js.put("min_price", minPrice);
            }
            if (maxPrice > 0) {
                js.put("max_price", maxPrice);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        RecommendGoodsResultBean result = RecommendGoodsResultBean.parse(js);
        if (result != null) {
            result.page = page;
        }
        return result;
    }
}
