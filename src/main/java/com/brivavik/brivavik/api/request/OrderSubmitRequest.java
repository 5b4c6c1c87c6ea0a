/*
 * Submits an order. The order info, goods list and coupon list are assigned to the public fields,
 * and each is sent as one URL-encoded string of its JSON text. timeKey is sent alongside, and the
 * reply is parsed into an OrderResultBean.
 */
package com.brivavik.brivavik.api.request;

import java.net.URLEncoder;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.OrderResultBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSubmitRequest extends ApiRequest {
	public JSONObject orderInfo;
	public JSONArray orderGoodsInfo;
	public JSONArray orderCouponInfo;
	
	public long timeKey;

	@Override
	public String getUrl() {
		return ApiConfig.submitOrderMethod;
	}

	@Override
	public JSONObject toJson() {
		JSONObject js = new JSONObject();
		try {
			// Each part is optional, and a null part is simply left out of the body.
			if (orderInfo != null) {
                // The single-argument URLEncoder.encode uses the platform default charset. For
                // example, {"a":1} is sent as the string %7B%22a%22%3A1%7D, not as nested JSON.
                js.put("order_info", URLEncoder.encode(orderInfo.toString()));
            }
            if (orderGoodsInfo != null) {
                js.put("order_goods_info", URLEncoder.encode(orderGoodsInfo.toString()));
            }
            if (orderCouponInfo != null) {
                js.put("order_coupon_info", URLEncoder.encode(orderCouponInfo.toString()));
            }
			// timeKey is always sent, as 0 if never assigned.
			js.put("time_key", timeKey);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return js;
	}

	@Override
	public Object parseResult(JSONObject js) {
		return OrderResultBean.parse(js);
	}
}
