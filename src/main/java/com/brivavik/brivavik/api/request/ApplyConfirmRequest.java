/*
 * Sends the order number and the chosen action as "order_no" and "action", and reads the reply as
 * a plain BaseResultBean, so the caller learns only success and message. The action string is
 * passed through unchecked, so any value other than "continue" or "cancel" is sent as is.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.BaseResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Answers a purchase question of an order: action is "continue" or "cancel". */
public class ApplyConfirmRequest extends ApiRequest {
    private String orderNo;
    private String action;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String getUrl() {
        return ApiConfig.applyConfirmMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("order_no", orderNo);
            js.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        // A fresh bean is filled by parse rather than returned by a static factory, so the result
        // here is never null.
        BaseResultBean result = new BaseResultBean();
        result.parse(js);
        return result;
    }
}
