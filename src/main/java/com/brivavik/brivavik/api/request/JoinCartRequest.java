/*
 * Adds an item to the cart: the caller sets id, num and whether the id names a goods, toJson turns
 * these into type, id and num, and ShoppingCartResultBean.parse reads the reply as a cart result.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.ShoppingCartResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** Puts num pieces of a goods (isGoods) or sku into the cart. */
public class JoinCartRequest extends ApiRequest {
    private String id;
    private int num;
    /**
     * Chooses the type string that is sent: true gives goods, and false, the default, gives
     * product.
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
        return ApiConfig.joinCartMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            js.put("type", isGoods ? "goods" : "product");
            js.put("id", id);
            // num is sent as given. Left unset it is 0, and neither zero nor negative counts are
            // checked here.
            js.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return ShoppingCartResultBean.parse(js);
    }
}
