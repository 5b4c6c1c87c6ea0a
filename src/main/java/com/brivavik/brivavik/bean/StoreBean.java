/*
 * Holds one favorited product read from a JSON object, plus the htag that the caller passes in
 * rather than one read from the item. Every key is read with the opt getters, so missing keys
 * never throw and fromJson never returns null. Missing strings become empty, ints and longs 0,
 * booleans false and doubles NaN.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -6261308820346265552L;

    public int id;

    public String userId;

    public String userName;

    public String spuId;

    public String skuId;

    public String iconUrl;

    public double storePrice;

    public int merchantId;

    public String htag;

    public String ptag;

    public long createTime;

    public String cnTitle;

    public String subTitle;

    public String title;

    public int categoryId;

    public int categoryLevel1;

    public int categoryLevel2;

    public String merchantName;

    public String merchantEnName;

    /**
     * Stays null, not an empty array, when "img" is missing or empty. Otherwise it holds one entry
     * per array element, each read with optString.
     */
    public String[] img;

    public String mainImg;

    public String brandName;

    public double rmbListPrice;

    public double finalPrice;

    public double rmbFinalPrice;

    /**
     * A missing "store_num" reads as 0, the same as an empty stock.
     */
    public int storeNum;// 库存

    public int publishStatus;

    public int isSelfSale;// 是否自营

    /**
     * Read with optBoolean, which accepts a boolean or the text "true"/"false"; any other value,
     * such as the number 1, gives false.
     */
    public boolean isValid;// 商品是否有效

    public String deliveryPlaceName;

    public String deliveryTimeDesc;

    public static StoreBean fromJson(JSONObject object, String htag) {
        StoreBean storeBean = new StoreBean();
        storeBean.id = object.optInt("id");
        storeBean.userId = object.optString("user_id");
        storeBean.userName = object.optString("user_name");
        storeBean.spuId = object.optString("spu_id");
        storeBean.skuId = object.optString("sku_id");
        // The JSON key is "price", stored here as storePrice; a missing price becomes NaN rather
        // than 0.
        storeBean.storePrice = object.optDouble("price");
        storeBean.merchantId = object.optInt("merchant_id");
        storeBean.htag = htag;
        storeBean.ptag = object.optString("ptag");
        storeBean.createTime = object.optLong("create_time");
        storeBean.cnTitle = object.optString("cn_title");
        storeBean.subTitle = object.optString("sub_title");
        storeBean.title = object.optString("title");
        storeBean.categoryId = object.optInt("category_id");
        storeBean.categoryLevel1 = object.optInt("category_level1");
        storeBean.categoryLevel2 = object.optInt("category_level2");
        storeBean.merchantName = object.optString("merchant_name");
        storeBean.merchantEnName = object.optString("merchant_en_name");
        storeBean.iconUrl = object.optString("icon_url");
        storeBean.brandName = object.optString("brand_name");
        storeBean.rmbListPrice = object.optDouble("rmb_list_price");
        storeBean.finalPrice = object.optDouble("final_price");
        storeBean.rmbFinalPrice = object.optDouble("rmb_final_price");
        storeBean.mainImg = object.optString("main_img");
        storeBean.storeNum = object.optInt("store_num");
        JSONArray imgJsonArray = object.optJSONArray("img");// 商品图片地址集合
        if (imgJsonArray != null && imgJsonArray.length() > 0) {
            storeBean.img = new String[imgJsonArray.length()];
            for (int i = 0; i < imgJsonArray.length(); i++) {
                storeBean.img[i] = imgJsonArray.optString(i);
            }
        }
        storeBean.publishStatus = object.optInt("publish_status");
        storeBean.isSelfSale = object.optInt("is_self_sale");
        storeBean.deliveryPlaceName = object.optString("delivery_place_name");
        storeBean.deliveryTimeDesc = object.optString("delivery_time_desc");
        storeBean.isValid = object.optBoolean("is_valid");
        return storeBean;
    }
}
