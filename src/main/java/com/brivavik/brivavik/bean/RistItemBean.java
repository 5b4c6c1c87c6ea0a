package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONObject;

/** The order's risk-control data for the payment SDK, kept as its JSON text. */
public class RistItemBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 8391020405316426695L;

    public String riskItem;

    public static RistItemBean parseRiskItem(JSONObject json) {
        RistItemBean bean = new RistItemBean();
        bean.riskItem = json.toString();
        return bean;
    }

    @Override
    public String toString() {
        return riskItem;
    }
}
