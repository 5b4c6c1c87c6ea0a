/*
 * Asks ApiConfig.createPayOrderNoMethod to create a payment for an order number with the chosen
 * payment method id, and parses the reply into a PayInfoResultBean.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.PayInfoResultBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRequest extends ApiRequest {
	public int paymentId;
	public String orderNo;

	@Override
	public String getUrl() {
		return ApiConfig.createPayOrderNoMethod;
	}

	@Override
	public JSONObject toJson() {
		JSONObject js = new JSONObject();
		try {
			js.put("order_no", orderNo);
			// paymentId is an int field assigned directly, so it is sent as 0 if never set.
			js.put("payment_id", paymentId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return js;
	}

	@Override
	public Object parseResult(JSONObject js) {
		return PayInfoResultBean.parse(js);
	}
}
