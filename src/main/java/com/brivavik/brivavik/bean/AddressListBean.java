/*
 * Parses a JSON response into a list of addresses and lets later pages be appended. fromJson runs
 * the base result parsing first and reads the "data" array only when that reports success. Entries
 * whose own parser returns null are skipped, but a missing or malformed array makes the whole
 * result null. An unsuccessful response still returns a bean, with an empty list.
 */
package com.brivavik.brivavik.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressListBean extends BaseResultBean {
    private ArrayList<AddressBean> addressBeans = new ArrayList<AddressBean>();

    private int page;

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public ArrayList<AddressBean> getAddressBeans() {
        return addressBeans;
    }

    /**
     * 合并新数据
     * 
     * @param addressListBean
     */
    public void mergeFrom(AddressListBean addressListBean) {
        // Appends rather than replaces, so pages must be merged in order; page then holds the
        // number of the last page merged.
        addressBeans.addAll(addressListBean.addressBeans);
        page = addressListBean.page;
    }

    public static AddressListBean fromJson(JSONObject object) {
        AddressListBean addressListBean = new AddressListBean();
        addressListBean.parseResult(object);

        if (addressListBean.isSuccess()) {
            try {
                JSONArray jsonArray = object.getJSONArray("data");
                for (int i = 0, count = jsonArray.length(); i < count; i++) {
                    AddressBean addressBean = AddressBean.fromJson(jsonArray.getJSONObject(i));
                    if (addressBean != null) {
                        addressListBean.addressBeans.add(addressBean);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                addressListBean = null;
            }
        }

        return addressListBean;
    }

}
