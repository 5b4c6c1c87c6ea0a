/*
 * Holds one coupon read by fromJson. type and discountGroupType are compared with the two
 * constants, which share the value 2 but apply to different fields.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class CouponBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 3391645205617359446L;

    /** type: a merchant's coupon (else platform-wide). */
    public static final int TYPE_SHOPER = 2;
    /** discountGroupType: a discount (else a cash amount). */
    public static final int TYPE_DISCOUNT = 2;

    public int id;
    public String name;
    public double value;
    public String useDesc;
    public String startTime;
    public String expiredTime;
    public int type;
    public int imid;
    public int discountGroupType;
    public int useable;
    /**
     * isChecked is not read from JSON and starts false.
     */
    public boolean isChecked;

    public static CouponBean fromJson(JSONObject json) {
        CouponBean bean = new CouponBean();
        bean.id = json.optInt("coupon_id");
        bean.name = json.optString("name");
        // value defaults to 0; it is a discount or a cash amount depending on discountGroupType.
        bean.value = json.optDouble("value", 0);
        bean.useDesc = json.optString("use_desc");
        bean.startTime = json.optString("start_time");
        bean.expiredTime = json.optString("expired_time");
        bean.type = json.optInt("type");
        bean.imid = json.optInt("i_mid");
        bean.discountGroupType = json.optInt("discount_group_type");
        // useable defaults to 1 when the key is absent, unlike the other ints, which default to 0.
        bean.useable = json.optInt("useable", 1);
        return bean;
    }
}
