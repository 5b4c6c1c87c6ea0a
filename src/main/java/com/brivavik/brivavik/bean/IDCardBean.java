/*
 * Holds one uploaded ID card, which parseIdCard builds from JSON. getStatusText maps its status
 * code to a label and getStatusColor maps it to a colour, and getDisplayNumber gives the number
 * masked for display.
 */
package com.brivavik.brivavik.bean;

import android.graphics.Color;

import java.io.Serializable;

import org.json.JSONObject;

/** An uploaded ID card; status 0 not uploaded, 1 passed, 2 under review, 3 rejected. */
public class IDCardBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 7751962339050467190L;

    public String id;
    public String acceptName;
    public String number;
    public int status;
    public String rejectReason;

    /** The number with all but its first 4 and last 4 digits hidden. */
    public String getDisplayNumber() {
        // A null number, or one of 8 characters or fewer, comes back unmasked, because nothing
        // would be left between the kept ends.
        if (number == null || number.length() <= 8) {
            return number;
        }
        StringBuilder sb = new StringBuilder(number.substring(0, 4));
        // Appends one star per character past the eighth: an 18-character number gives its first 4
        // characters, 10 stars, then its last 4.
        for (int i = 8; i < number.length(); i++) {
            sb.append('*');
        }
        return sb.append(number.substring(number.length() - 4)).toString();
    }

    public static String getStatusText(int status) {
        switch (status) {
            case 1:
                return "已通过";
            case 2:
                return "审核中";
            case 3:
                return "未通过";
            // Covers 0 and any unknown code alike.
            default:
                return "未上传";
        }
    }

    public static int getStatusColor(int status) {
        // Status 1 and status 2 each get their own colour; every other value, 0 and 3 included,
        // shares a third colour.
        return Color.parseColor(status == 1 ? "#34b577" : status == 2 ? "#999999" : "#e4393c");
    }

    public static IDCardBean parseIdCard(JSONObject json) {
        // Without a number key there is no card, and null is returned.
        if (!json.has("number")) {
            return null;
        }
        IDCardBean bean = new IDCardBean();
        bean.id = json.optString("id");
        bean.acceptName = json.optString("accept_name");
        bean.number = json.optString("number");
        bean.status = json.optInt("status");
        bean.rejectReason = json.optString("reject_reason");
        return bean;
    }
}
