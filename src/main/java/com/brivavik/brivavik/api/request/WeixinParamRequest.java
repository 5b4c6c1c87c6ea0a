/*
 * Describes the call that fetches WeChat pay parameters for one order. setOrderNo must run before
 * toJson, which sends the number as order_no to the ApiConfig endpoint; parseResult then hands the
 * reply to WeixinParamResultBean.parse.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.WeixinParamResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** The WeChat pay parameters of an order. */
public class WeixinParamRequest extends ApiRequest {
    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getWeixinParamMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so an unset orderNo sends an
            // empty body instead of failing.
            js.put("order_no", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return WeixinParamResultBean.parse(js);
    }
}
