/*
 * Parses the payment-ways reply, turning each element of the data array into a PaymentBean.
 */
package com.brivavik.brivavik.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The ways an order can be paid. */
public class PaymentListBean extends BaseResultBean {
    private static final long serialVersionUID = 170261206472L;

    public ArrayList<PaymentBean> payments = new ArrayList<PaymentBean>();

    /** null when the data list is malformed. */
    public static PaymentListBean parse(JSONObject json) {
        PaymentListBean bean = new PaymentListBean();
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                // If data is missing or not an array, or an element is not an object, null is
                // returned; a failed status returns the bean with an empty list.
                JSONArray list = json.getJSONArray("data");
                for (int i = 0; i < list.length(); i++) {
                    bean.payments.add(PaymentBean.fromJson(list.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bean;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it change this bean.
     */
    public ArrayList<PaymentBean> getPayments() {
        return payments;
    }
}
