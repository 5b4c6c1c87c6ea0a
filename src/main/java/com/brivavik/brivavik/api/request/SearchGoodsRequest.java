/*
 * Searches goods by category, keyword, sort and price range: setters fill the fields, toJson
 * writes the ones that carry a value, and the requested page is copied onto the parsed
 * RecommendGoodsResultBean. page starts at 1 and pageSize at ApiConfig.PAGE_SIZE, so both have
 * values even when never set.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.RecommendGoodsResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** One page of the goods of a category or keyword, sorted by sortType and sortValue; a price of 0 is no bound. */
public class SearchGoodsRequest extends ApiRequest {
    private int sortType;
    /**
     * An int id. 0, the default, or any negative value leaves cid out, so the search is not tied
     * to a category.
     */
    private int cid;
    private String keyword;
    private String sortValue;
    private int page = 1;
    private int pageSize = ApiConfig.PAGE_SIZE;
    private int minPrice;
    private int maxPrice;

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSortValue(String sortValue) {
        this.sortValue = sortValue;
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
            if (cid > 0) {
                js.put("cid", cid);
            }
            // keyword and sort_value are put as they are: null drops the key, while an empty
            // string is still sent.
            js.put("keyword", keyword);
            js.put("sort_type", sortType);
            js.put("sort_value", sortValue);
            js.put("page", page);
            js.put("page_size", pageSize);
            // The bounds are whole numbers here, unlike the float bounds of the price range
            // request; min 10 with max 0 sends only min_price 10.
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
        // A null from parse comes back without a page.
        if (result != null) {
            result.page = page;
        }
        return result;
    }
}
