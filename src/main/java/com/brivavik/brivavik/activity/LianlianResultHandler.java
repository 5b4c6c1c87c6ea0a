/*
 * Handler that reads the payment result string from a message with what 1 and sends the order to
 * the activity's success or failure screen. The string is parsed as JSON, ret_code picks the path,
 * ResultChecker's signature check gates the success path, and result_pay then decides success or
 * failure.
 */
package com.brivavik.brivavik.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brivavik.brivavik.bean.OrderBean;
import com.zenbevio.pay.utils.BaseHelper;
import com.zenbevio.pay.utils.ResultChecker;

import org.json.JSONObject;

class LianlianResultHandler extends Handler {
	final OrderDetailActivity activity;
	final OrderBean order;

	LianlianResultHandler(OrderDetailActivity activity, OrderBean order) {
		super();
		this.activity = activity;
		this.order = order;
	}

	@Override
	public void handleMessage(Message msg) {
		String strRet = (String) msg.obj;
		switch (msg.what) {
		case 1: {
			JSONObject objContent = BaseHelper.string2JSON(strRet);
			String retCode = objContent.optString("ret_code");
			String retMsg = objContent.optString("ret_msg");
			// Only ret_code 0000 or 2008 goes on to the signature check; any other code except
			// 1006 reports failure with ret_msg and the code, and 1006 reports nothing here or
			// below.
			if ("0000".equals(retCode) || "2008".equals(retCode)) {
				// 支付结束，验证签名结果
				ResultChecker resultChecker = new ResultChecker(strRet);
				int ret = resultChecker.checkSign();
				// Only a checkSign value of 2 reaches the result_pay check, where SUCCESS or
				// PROCESSING in any letter case counts as success.
				if (ret == 2) {
					String resultPay = objContent.optString("result_pay");
					if ("SUCCESS".equalsIgnoreCase(resultPay) || "PROCESSING".equalsIgnoreCase(resultPay)) {
						activity.toSucceedResult(order.orderNo, order.orderAmountRmb);
					} else {
						if (!TextUtils.equals(retCode, "1006")) {
							activity.toFailedResult(retMsg + "，交易状态码:" + retCode, order.orderNo);
						}
					}
				} else {// 验签失败，订单信息可能被篡改
					activity.toFailedResult("您的订单信息已被非法篡改。", order.orderNo);
				}
			} else if (!TextUtils.equals(retCode, "1006")) {
				activity.toFailedResult(retMsg + "，交易状态码:" + retCode, order.orderNo);
			}
		}
			break;

		} // end switch
		// Messages with other what values skip the switch and reach only the base handler.
		super.handleMessage(msg);
	}
}
