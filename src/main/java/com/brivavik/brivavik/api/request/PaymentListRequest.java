/*
 * Requests the payment methods available for an order id from ApiConfig.getPaymentMethod and
 * parses the reply into a PaymentListBean.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.PaymentListBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentListRequest extends ApiRequest {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getPaymentMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            // Without an order id, toJson returns null instead of an empty object.
            if (orderId == null)
                js = null;
            else
                js.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {

        return PaymentListBean.parse(js);
    }
}
