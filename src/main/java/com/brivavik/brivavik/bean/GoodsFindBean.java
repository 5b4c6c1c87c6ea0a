/*
 * Holds one goods card of the Find waterfall, filled key by key from its JSON object by fromJson,
 * and copies its shared fields into a GoodsBean with toGoods.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONObject;

/** A goods card of the Find waterfall; lastTime (unix seconds) pages the list. */
public class GoodsFindBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 2236418719307640577L;

    public String goodsId;
    public String skuId;
    public String name;
    public String paiyunimg;
    public String sellPrice;
    public int browseNum;
    public int storeNums;
    public String htag;
    public long lastTime;

    /**
     * Copies only the fields both beans share; browseNum and lastTime are not set on the
     * GoodsBean, so they do not carry over.
     */
    public GoodsBean toGoods() {
        GoodsBean goods = new GoodsBean();
        goods.goodsId = goodsId;
        goods.skuId = skuId;
        goods.name = name;
        goods.paiyunimg = paiyunimg;
        goods.sellPrice = sellPrice;
        goods.storeNums = storeNums;
        goods.htag = htag;
        return goods;
    }

    /**
     * Every key is read with an opt* call, so a missing key does not throw: a string field becomes
     * "" and a number field becomes 0.
     */
    public static GoodsFindBean fromJson(JSONObject json) {
        GoodsFindBean bean = new GoodsFindBean();
        bean.goodsId = json.optString("goods_id");
        bean.skuId = json.optString("sku_id");
        bean.name = json.optString("name");
        bean.paiyunimg = json.optString("paiyunimg");
        bean.sellPrice = json.optString("sell_price");
        bean.browseNum = json.optInt("browse_num");
        bean.storeNums = json.optInt("store_nums");
        bean.htag = json.optString("htag");
        // A card without last_time keeps 0.
        bean.lastTime = json.optLong("last_time");
        return bean;
    }
}
