/*
 * Holds one payment way read from JSON; isChecked is never read from the reply and starts false.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONObject;

/** A way to pay; type is "LIANLIAN", "ALIPAY" or "WEIXIN". */
public class PaymentBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -2285424781573587036L;

    public int id;
    public String name;
    public String icon;
    public String note;
    public String type;
    public boolean isChecked;

    /**
     * A missing key gives 0 for id and an empty string for every text field, so type may be empty.
     */
    public static PaymentBean fromJson(JSONObject json) {
        PaymentBean bean = new PaymentBean();
        bean.id = json.optInt("id");
        bean.name = json.optString("name");
        bean.icon = json.optString("icon");
        bean.note = json.optString("note");
        bean.type = json.optString("type");
        return bean;
    }
}
