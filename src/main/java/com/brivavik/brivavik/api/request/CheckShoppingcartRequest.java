/*
 * Asks ApiConfig.directBuyLimitMethod whether num units of a goods or product id may be bought,
 * and parses the reply into a CheckShoppingcartResultBean.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.CheckShoppingcartResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc:校验购物车内数量
 *
 */
public class CheckShoppingcartRequest extends ApiRequest {
    private String id;
    private int num;
    /**
     * Selects the "type" value. It defaults to false, so a request without setGoods is sent as
     * "product".
     */
    private boolean isGoods;

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setGoods(boolean isGoods) {
        this.isGoods = isGoods;
    }

    @Override
    public String getUrl() {
        return ApiConfig.directBuyLimitMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();

        try {
            // For example, setGoods(true), setId("x") and setNum(3) give type "goods", id "x" and
            // num 3.
            js.put("type",isGoods?"goods":"product");
            js.put("id", id);
            js.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return CheckShoppingcartResultBean.parse(js);
    }

}
