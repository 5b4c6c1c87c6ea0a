/*
 * Sends order_info and order_goods_info, each a JSONObject turned into text and URL-encoded, and
 * reads the reply with CheckShoppingcartResultBean.parse. Either part is left out when its setter
 * was not called or was given null.
 */
package com.brivavik.brivavik.api.request;

import java.net.URLEncoder;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.CheckShoppingcartResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Prices an order before it is submitted. Each part goes as URL-encoded JSON text. */
public class PreOrderSubmitRequest extends ApiRequest {
    private JSONObject orderInfo;
    private JSONObject orderGoodsInfo;

    public void setOrderInfo(JSONObject orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderGoodsInfo(JSONObject orderGoodsInfo) {
        this.orderGoodsInfo = orderGoodsInfo;
    }

    @Override
    public String getUrl() {
        return ApiConfig.preOrderSubmitMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            if (orderInfo != null) {
                // The one-argument URLEncoder.encode uses the platform default charset and form
                // encoding; for example {"a":1} becomes %7B%22a%22%3A1%7D, and a space would
                // become +.
                js.put("order_info", URLEncoder.encode(orderInfo.toString()));
            }
            if (orderGoodsInfo != null) {
                js.put("order_goods_info", URLEncoder.encode(orderGoodsInfo.toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return CheckShoppingcartResultBean.parse(js);
    }
}
