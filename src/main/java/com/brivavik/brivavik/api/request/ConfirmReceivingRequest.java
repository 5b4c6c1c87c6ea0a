/*
 * Confirms receipt of an order and reads the reply as a BaseResultBean. The id set through setId
 * goes out under the key "order_no", so callers have to pass the order number and not some other
 * id.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.BaseResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Confirms that an order (id) was received. */
public class ConfirmReceivingRequest extends ApiRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return ApiConfig.confirmReceivingMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("order_no", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        BaseResultBean result = new BaseResultBean();
        result.parse(js);
        return result;
    }
}
