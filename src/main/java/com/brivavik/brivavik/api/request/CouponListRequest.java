/*
 * Requests one page of coupons of a given type from ApiConfig.getCouponListMethod, always with
 * ApiConfig.PAGE_SIZE items per page. It copies the requested page number onto the parsed
 * CouponResultBean.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.CouponResultBean;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponListRequest extends ApiRequest {
    private String type;
    /**
     * Stays 0 unless setPage is called. No paging base is enforced here.
     */
    private int page;
    private int pageSize = ApiConfig.PAGE_SIZE;

    public void setType(String type) {
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getCouponListMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("type", type);
            js.put("page_size", pageSize);
            js.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        CouponResultBean couponResultBean = CouponResultBean.parse(js);
        if (couponResultBean != null) {
            // The page number sent is written onto the result so callers know which page it holds.
            // A null parse result is returned unchanged.
            couponResultBean.page = page;
        }
        return couponResultBean;
    }

}
