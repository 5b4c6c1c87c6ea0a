/*
 * Asks for the hot-sale goods tied to one goods id: setGoodsId stores the id, toJson sends it
 * under goods_id, and the reply goes to HotGoodsResult.parse.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.HotGoodsResult;

import org.json.JSONException;
import org.json.JSONObject;

/** The hot-sale strip beside a goods. */
public class HotGoodsRequest extends ApiRequest {
    private String goodsId;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public String getUrl() {
        return ApiConfig.getSpuHotSaleMethod;
    }

    @Override
    public JSONObject toJson() {
        JSONObject js = new JSONObject();
        try {
            // If goodsId was never set it is null, and put with a null value drops the key, so the
            // body goes out empty.
            js.put("goods_id", goodsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }

    @Override
    public Object parseResult(JSONObject js) {
        return HotGoodsResult.parse(js);
    }
}
