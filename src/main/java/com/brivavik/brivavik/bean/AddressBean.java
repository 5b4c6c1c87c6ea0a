/*
 * Holds one shipping address read from JSON. fromJson returns null for an object without
 * address_no; otherwise it copies each field with optString or optInt, so absent text becomes an
 * empty string and absent numbers become 0.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class AddressBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -3005416262330811517L;

    public String addressNo;
    public String acceptName;
    public String zip;
    public String telphone;
    public String mobile;
    public String address;
    /**
     * These are numeric ids; the names shown to the user come separately in the Name fields.
     */
    public int province;
    public int city;
    public int area;
    public String provinceName;
    public String cityName;
    public String areaName;
    /** Review state of the address's ID card, coded as IDCardBean.status. */
    public int checkStatus;
    public boolean isDefault;
    public String number;
    public String rejectReason;

    public String getRegionText() {
        // The names are joined with no separator, e.g. A, B and C give "ABC"; a missing name adds
        // an empty string, since fromJson uses optString.
        return provinceName + cityName + areaName;
    }

    /** null when the address has no address_no. */
    public static AddressBean fromJson(JSONObject json) {
        if (!json.has("address_no")) {
            return null;
        }
        AddressBean bean = new AddressBean();
        bean.addressNo = json.optString("address_no");
        bean.acceptName = json.optString("accept_name");
        bean.zip = json.optString("zip");
        bean.telphone = json.optString("telphone");
        bean.mobile = json.optString("mobile");
        bean.address = json.optString("address");
        bean.province = json.optInt("province");
        bean.city = json.optInt("city");
        bean.area = json.optInt("area");
        bean.provinceName = json.optString("province_name");
        bean.cityName = json.optString("city_name");
        bean.areaName = json.optString("area_name");
        bean.checkStatus = json.optInt("check_status");
        // Only the text "1" sets isDefault; a numeric 1 also reads as "1" through optString, while
        // 0, a missing key or any other text gives false.
        bean.isDefault = "1".equals(json.optString("is_default"));
        bean.number = json.optString("number");
        bean.rejectReason = json.optString("reject_reason");
        return bean;
    }
}
