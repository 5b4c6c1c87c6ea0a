/*
 * Asks for the ID cards tied to one address, sending its number as "address_no". The reply is read
 * as a list of ID cards through MyIDListResultBean.parseIdCardList.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.MyIDListResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** The ID card of an address. */
public class AddressIdCardRequest extends ApiRequest {
    private String addressNo;

    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getIdcardListMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            // A null address number drops the key, so the request then carries no address.
            js.put("address_no", addressNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return MyIDListResultBean.parseIdCardList(js);
    }
}
