/*
 * Asks for a page of coupons for an order. The order info object and the coupon info array are
 * each turned into JSON text and URL-encoded, then the page and the fixed page size follow, and
 * the page is copied into the parsed CouponResultBean.
 */
package com.brivavik.brivavik.api.request;

import java.net.URLEncoder;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.CouponResultBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One page of the coupons an order may use. Each part goes as URL-encoded JSON text. */
public class PublicCouponRequest extends ApiRequest {
    private JSONObject orderInfo;
    /**
     * Held as a JSONArray, so its encoded text begins with %5B, where the text of orderInfo begins
     * with %7B.
     */
    private JSONArray orderCouponInfo;
    private int page;

    public void setOrderInfo(JSONObject orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderCouponInfo(JSONArray orderCouponInfo) {
        this.orderCouponInfo = orderCouponInfo;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getPublicCouponInfoMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            if (orderInfo != null) {
                js.put("order_info", URLEncoder.encode(orderInfo.toString()));
            }
            // A null array leaves the key out rather than sending an empty list.
            if (orderCouponInfo != null) {
                js.put("order_coupon_info", URLEncoder.encode(orderCouponInfo.toString()));
            }
            js.put("page", page);
            js.put("page_size", ApiConfig.PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        CouponResultBean result = CouponResultBean.parse(js);
        // Only a non-null result gets the page written back.
        if (result != null) {
            result.page = page;
        }
        return result;
    }
}
