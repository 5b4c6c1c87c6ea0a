/*
 * Marks one address as the default by its address number at ApiConfig.setDefaultAddressMethod and
 * parses the reply into a generic BaseResultBean.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.BaseResultBean;

import org.json.JSONException;
import org.json.JSONObject;

public class SetDefaultAddressRequest extends ApiRequest {
    private String addressNo;

    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
    }

    @Override
    public String getUrl() {
        return ApiConfig.setDefaultAddressMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            // A null addressNo makes org.json drop the key, so the body is empty.
            js.put("address_no", addressNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        // Only the generic status fields of the reply are read.
        BaseResultBean tagResult = new BaseResultBean();
        tagResult.parse(js);
        return tagResult;
    }
}
