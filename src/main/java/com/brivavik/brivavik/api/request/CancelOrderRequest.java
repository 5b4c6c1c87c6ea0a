/*
 * Cancels one order by its number, sent as "order_no", and returns the reply as a BaseResultBean
 * whose success flag and message report the outcome. A null order number leaves the key out.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.BaseResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Cancels an order. */
public class CancelOrderRequest extends ApiRequest {
    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public String getUrl() {
        return ApiConfig.cancelOrderMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("order_no", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        BaseResultBean result = new BaseResultBean();
        result.parse(js);
        return result;
    }
}
