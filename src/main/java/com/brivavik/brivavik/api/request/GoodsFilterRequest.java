/*
 * Sends a search with category, keyword, brand, size, price range, page, sort order and stock
 * flag, and parses the reply as a RecommendGoodsResultBean carrying the asked page. The string
 * fields are put as set, so null ones drop out of the JSON, and the page size is always
 * ApiConfig.PAGE_SIZE. Prices are sent only when above 0, which lets 0 mean no bound: minPrice 0
 * with maxPrice 200 sends only "max_price": 200.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.RecommendGoodsResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** One page of the goods of a category or keyword, narrowed by brand, size, price (0 = no bound) and stock. */
public class GoodsFilterRequest extends ApiRequest {
    private String keyword;
    private String brand;
    private String size;
    /**
     * Zero or a negative value means no lower bound, and the key is then left out.
     */
    private int minPrice;
    private int pageNo;
    private int maxPrice;
    private String sort;
    private boolean inStock;
    private String categoryId;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setInStock(boolean inStock) {
        this.inStock = inStock;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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
            js.put("keyword", keyword);
            js.put("brand", brand);
            js.put("size", size);
            if (minPrice > 0) {
                js.put("min_price", minPrice);
            }
            if (maxPrice > 0) {
                js.put("max_price", maxPrice);
            }
            js.put("page", pageNo);
            js.put("page_size", ApiConfig.PAGE_SIZE);
            js.put("sort", sort);
            // The flag goes out as a number: true becomes 1 and false becomes 0.
            js.put("in_stock", inStock ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        RecommendGoodsResultBean result = RecommendGoodsResultBean.parse(js);
        if (result != null) {
            // Null from a failed parse is returned without a page.
            result.page = pageNo;
        }
        return result;
    }
}
