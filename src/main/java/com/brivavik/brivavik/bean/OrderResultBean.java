/*
 * Parses the reply to a submitted order, reading order_no, total_price and order_time from data as
 * strings.
 */
package com.brivavik.brivavik.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** A submitted order: its number, amount to pay and time. */
public class OrderResultBean extends BaseResultBean {
    private static final long serialVersionUID = 581627439L;

    public String orderNo;
    public String totalPrice;
    public String orderTime;

    /** null when the data is missing. */
    public static OrderResultBean parse(JSONObject json) {
        OrderResultBean bean = new OrderResultBean();
        bean.parseResult(json);
        // On a failed status nothing is read, and the bean comes back with all three fields null.
        if (bean.isSuccess()) {
            try {
                JSONObject data = json.getJSONObject("data");
                // All three keys are required; if any one is missing, null is returned rather than
                // a partly filled bean.
                bean.orderNo = data.getString("order_no");
                bean.totalPrice = data.getString("total_price");
                bean.orderTime = data.getString("order_time");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bean;
    }
}
