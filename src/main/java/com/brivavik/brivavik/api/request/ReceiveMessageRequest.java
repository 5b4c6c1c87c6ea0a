/*
 * Sends the two message switches as one integer, is_receive_app_message, in which a set bit turns
 * a kind off, and reads the reply as a plain BaseResultBean.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.BaseResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns the promotion and order messages on or off; a set bit 2 or 4 turns one off. */
public class ReceiveMessageRequest extends ApiRequest {
    private boolean messageEnabled;
    private boolean orderEnabled;

    public void setMessageEnabled(boolean messageEnabled) {
        this.messageEnabled = messageEnabled;
    }

    public void setOrderEnabled(boolean orderEnabled) {
        this.orderEnabled = orderEnabled;
    }

    @Override
    public String getUrl() {
        return ApiConfig.setReceiveMessageMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            // Bit 2 is set when messages are off and bit 4 when order messages are off. Both on
            // gives 0, only orders off gives 4, and both off gives 2|4 = 6. Both booleans default
            // to false, so an untouched request sends 6.
            js.put("is_receive_app_message", (messageEnabled ? 0 : 2) | (orderEnabled ? 0 : 4));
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
