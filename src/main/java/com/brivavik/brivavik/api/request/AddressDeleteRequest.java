/*
 * Sends the address number to the delete-address endpoint and parses the reply into a plain
 * BaseResultBean holding only the generic result fields.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.BaseResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc:删除地址
 *
 */
public class AddressDeleteRequest extends ApiRequest {
    private String addressNo;

    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
    }

    @Override
    public String getUrl() {
        return ApiConfig.deleteAddressMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            // If setAddressNo was never called, the null value makes org.json drop the key and the
            // body is empty.
            js.put("address_no", addressNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        // The reply has no specific payload, so the base result bean parses it in place.
        BaseResultBean tagResult = new BaseResultBean();
        tagResult.parse(js);
        return tagResult;
    }
}
