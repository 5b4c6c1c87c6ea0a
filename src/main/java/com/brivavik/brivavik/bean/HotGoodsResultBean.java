/*
 * Holds one hot-sale goods read from its JSON object; each field name matches its JSON key
 * exactly.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONObject;

/** One goods of the hot-sale strip (an item; the reply is HotGoodsResult). */
public class HotGoodsResultBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 6148229624474066232L;

    public String sku_id;
    public String spu_id;
    public String img;
    public String rmb_sell_price;

    /**
     * Never throws on a missing key, which leaves an empty string; the price is kept as text.
     */
    public static HotGoodsResultBean fromJson(JSONObject json) {
        HotGoodsResultBean bean = new HotGoodsResultBean();
        bean.sku_id = json.optString("sku_id");
        bean.spu_id = json.optString("spu_id");
        bean.img = json.optString("img");
        bean.rmb_sell_price = json.optString("rmb_sell_price");
        return bean;
    }
}
