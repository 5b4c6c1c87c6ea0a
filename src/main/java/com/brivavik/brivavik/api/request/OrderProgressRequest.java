/*
 * Looks up the trade progress of one order by its number at ApiConfig.getOrderTradeMethod and
 * parses the reply into an OrderProgressResultBean.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.OrderProgressResultBean;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderProgressRequest extends ApiRequest {
    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getOrderTradeMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            // A null order number leaves the body empty, because org.json drops null values.
            js.put("order_no", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        // The parser is always called with false as its second argument from this request.
        return OrderProgressResultBean.parseOrderProgressResult(js,false);
    }

}
