/*
 * Holds one goods item copied by fromJson from a JSON object. Prices are kept as the text sent,
 * except marketPriceRmb, which is read as a number defaulting to 0.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class GoodsBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -8121396516371546311L;

    /**
     * Ids are kept as strings; numeric ids sent as numbers become their text through optString.
     */
    public String goodsId;
    public String spuId;
    public String skuId;
    public String name;
    public String url;
    public String htag;
    public String paiyunimg;
    public String originalPaiyunimg;
    public String activeGoodsImgUrl;
    public String img;
    /**
     * The sell prices stay strings, so no rounding or number parsing happens here.
     */
    public String sellPriceRmb;
    public String sellPrice;
    public String currencySymbol;
    public double marketPriceRmb;
    public String recommendedReason;
    public int storeNums;
    public String actTag;
    public boolean isStore;

    public static GoodsBean fromJson(JSONObject json) {
        GoodsBean bean = new GoodsBean();
        bean.goodsId = json.optString("goods_id");
        bean.spuId = json.optString("spu_id");
        bean.skuId = json.optString("sku_id");
        bean.name = json.optString("name");
        bean.url = json.optString("url");
        bean.htag = json.optString("htag");
        bean.paiyunimg = json.optString("paiyunimg");
        bean.originalPaiyunimg = json.optString("original_paiyunimg");
        bean.activeGoodsImgUrl = json.optString("active_goods_img_url");
        bean.img = json.optString("img");
        bean.sellPriceRmb = json.optString("sell_price_rmb");
        bean.sellPrice = json.optString("sell_price");
        bean.currencySymbol = json.optString("currency_symbol");
        bean.marketPriceRmb = json.optDouble("market_price_rmb", 0);
        bean.recommendedReason = json.optString("recommended_reason");
        // storeNums defaults to 0 when store_nums is absent.
        bean.storeNums = json.optInt("store_nums");
        bean.actTag = json.optString("act_tag");
        // is_store counts only when it is exactly 1; 0 or a missing key gives false.
        bean.isStore = json.optInt("is_store") == 1;
        return bean;
    }
}
