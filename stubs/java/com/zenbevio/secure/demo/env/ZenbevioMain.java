// Stand-in for the LianLian payment SDK's entry (payment can't be had here). No payment ever
// happens: startPay answers "cancelled by the user" (ret_code 1006) through the caller's handler,
// as message what=1 with the JSON result text.
package com.zenbevio.secure.demo.env;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

public class ZenbevioMain {
    /**
     * @param risk the order time or the order's risk-control data; only the real SDK reads it
     */
    public static void startPay(Activity activity, String orderNo, String userName, String goodsName, String amount,
                                Object risk, Handler handler) {
        JSONObject result = new JSONObject();
        try {
            result.put("ret_code", "1006");
            result.put("ret_msg", "用户中途取消支付");
            result.put("no_order", orderNo);
            result.put("money_order", amount);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.sendMessage(handler.obtainMessage(1, result.toString()));
    }
}
