/*
 * Parses the reply that creates a payment for an order into its trade number and its amount, both
 * kept as strings.
 */
package com.brivavik.brivavik.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** The pay order made for an order. */
public class PayInfoResultBean extends BaseResultBean {
    private static final long serialVersionUID = 1370615003L;

    public String tradeNo;
    public String amount;

    /** null when the data is missing. */
    public static PayInfoResultBean parse(JSONObject json) {
        PayInfoResultBean bean = new PayInfoResultBean();
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                // trade_no and amount are both required, so a missing data object or a missing key
                // returns null; a failed status returns the bean with both fields null.
                JSONObject data = json.getJSONObject("data");
                bean.tradeNo = data.getString("trade_no");
                bean.amount = data.getString("amount");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bean;
    }
}
