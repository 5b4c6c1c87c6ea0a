/*
 * Searches the goods of a category within a price range through the same endpoint as the search
 * request. cid and sort are always put, while each price bound is sent only when it is above 0.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.RecommendGoodsResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** The goods of a category in a price range. */
public class PriceRangeRequest extends ApiRequest {
    private String cid;
    private float minPrice;
    private float maxPrice;
    private String sort;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    @Override
    public String getUrl() {
        return ApiConfig.searchGoodsMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("cid", cid);
            // 0 or a negative value means no lower bound; for example, min 0 and max 100 sends
            // only max_price 100.0. An infinite price passes the check and makes put throw, so the
            // keys after it are skipped.
            if (minPrice > 0) {
                js.put("min_price", minPrice);
            }
            if (maxPrice > 0) {
                js.put("max_price", maxPrice);
            }
            js.put("sort", sort);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return RecommendGoodsResultBean.parse(js);
    }
}
