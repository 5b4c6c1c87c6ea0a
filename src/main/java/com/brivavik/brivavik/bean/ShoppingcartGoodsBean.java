package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONObject;

/** One cart line; combineId is its key in the cart. */
public class ShoppingcartGoodsBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -7376284733009011446L;

    public String combineId;
    public String goodsId;
    public String id;
    public String name;
    public String img;
    public String sellPriceRmb;
    public String params;
    public int count;
    public int storeNum;
    public boolean isDel;
    public boolean is_self_sale;
    public boolean isChecked;
    /** Local: true for a line of the "goods" array, false for one of "product". */
    public boolean isSimple;
    /** Local: the line's row id and row type in the cart list. */
    public int itemId;
    public int type;

    /** Sold out, deleted, or not sold by the shop itself: cannot be bought. */
    public boolean isInvalid() {
        return storeNum == 0 || isDel || !is_self_sale;
    }

    /** null when the line has no combine_id. */
    public static ShoppingcartGoodsBean fromJson(JSONObject json) {
        if (!json.has("combine_id")) {
            return null;
        }
        ShoppingcartGoodsBean bean = new ShoppingcartGoodsBean();
        bean.combineId = json.optString("combine_id");
        bean.goodsId = json.optString("goods_id");
        bean.id = json.optString("sku_id");
        bean.name = json.optString("name");
        bean.img = json.optString("img");
        bean.sellPriceRmb = json.optString("sell_price_rmb");
        bean.params = json.optString("params");
        bean.count = json.optInt("buy_number");
        bean.storeNum = json.optInt("store_num");
        bean.isDel = json.optInt("is_del") == 1;
        bean.is_self_sale = json.optInt("is_self_sale", 1) == 1;
        bean.isChecked = json.optInt("is_checked") == 1;
        return bean;
    }
}
