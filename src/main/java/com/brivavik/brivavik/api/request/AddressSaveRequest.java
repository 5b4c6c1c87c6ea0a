/*
 * Builds the add-address request from recipient name, zip, contact, three numeric region ids, the
 * street address and a default flag. It posts them to ApiConfig.addAddressMethod and parses the
 * reply as a generic BaseResultBean.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.BaseResultBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressSaveRequest extends ApiRequest {
    private String acceptName;
    private String zip;
    private String contact;
    /**
     * Region ids are ints. When not set they are sent as 0, unlike the String fields, which are
     * dropped from the body when null.
     */
    private int province;
    private int city;
    private int area;
    private String address;
    private boolean isDefault;

    public void setAcceptName(String acceptName) {
        this.acceptName = acceptName;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public String getUrl() {
        return ApiConfig.addAddressMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("accept_name", acceptName);
            js.put("zip", zip);
            js.put("contact", contact);
            js.put("province", province);
            js.put("city", city);
            js.put("area", area);
            js.put("address", address);
            // The default flag goes out as the string "1" or "0", not a JSON boolean. For example,
            // setDefault(true) yields "default":"1", and an untouched request yields "0".
            js.put("default", isDefault ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        // Only the generic success fields of the reply are read.
        BaseResultBean result = new BaseResultBean();
        result.parse(js);
        return result;
    }
}
