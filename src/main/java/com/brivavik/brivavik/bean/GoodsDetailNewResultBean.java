/*
 * Holds a goods-detail reply and answers sku questions for spec selection. parse reads the
 * envelope and, on success, the data object into flat fields plus two lists: specs, each a name
 * with its values, and skus, each a value combination with its own stock, price and picture.
 * getSkuId maps a full choice of values to a sku, and indexOfSpecValue finds a value that can
 * combine with one already chosen. update copies a freshly loaded detail over this instance, so
 * existing references see the new data.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A goods' detail: its pictures and prices, its specs and the sku of each value combination. */
public class GoodsDetailNewResultBean extends BaseResultBean {
    private static final long serialVersionUID = -6514760617263313493L;

    public String spuId;
    public String skuId;
    public String name;
    public String subTitle;
    public String htag;
    public String url;
    public ArrayList<String> imgs = new ArrayList<String>();
    public String sellPrice;
    public String sellPriceRmb;
    public String currencySymbol;
    public double marketPriceRmb;
    public int storeNums;
    /** Whether it can be bought, and why not. */
    public boolean is_Valid;
    public String mGoodsValidDescription;
    /** "1" when the goods is in the user's favourites. */
    public String storedStatus = "0";
    public boolean isStore;
    public String merchantName;
    public String deliveryTimeDesc;
    public String detailUrl;
    public ArrayList<SpecBean> specs = new ArrayList<SpecBean>();
    public ArrayList<SkuBean> skus = new ArrayList<SkuBean>();

    /**
     * One spec name with its selectable values, in the order sent.
     */
    public static class SpecBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String name;
        public ArrayList<String> values = new ArrayList<String>();
    }

    /**
     * One sku: the spec values that pick it, in any order, and its own stock, price and picture.
     * parse sets isStore from the detail's stored state.
     */
    public static class SkuBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String skuId;
        public ArrayList<String> values = new ArrayList<String>();
        public int storeNums;
        public String sellPriceRmb;
        public String colorImg;
        public boolean isStore;
    }

    /** Takes over the fresh detail (of the chosen sku). */
    public void update(GoodsDetailNewResultBean fresh) {
        // Every field is copied, including code and msg. The lists are taken by reference, so this
        // bean and fresh share them afterwards.
        code = fresh.code;
        msg = fresh.msg;
        spuId = fresh.spuId;
        skuId = fresh.skuId;
        name = fresh.name;
        subTitle = fresh.subTitle;
        htag = fresh.htag;
        url = fresh.url;
        imgs = fresh.imgs;
        sellPrice = fresh.sellPrice;
        sellPriceRmb = fresh.sellPriceRmb;
        currencySymbol = fresh.currencySymbol;
        marketPriceRmb = fresh.marketPriceRmb;
        storeNums = fresh.storeNums;
        is_Valid = fresh.is_Valid;
        mGoodsValidDescription = fresh.mGoodsValidDescription;
        storedStatus = fresh.storedStatus;
        isStore = fresh.isStore;
        merchantName = fresh.merchantName;
        deliveryTimeDesc = fresh.deliveryTimeDesc;
        detailUrl = fresh.detailUrl;
        specs = fresh.specs;
        skus = fresh.skus;
    }

    /** The sku whose values are exactly the chosen ones, or "" while a spec is unchosen. */
    public String getSkuId(List<String> selectedValues) {
        // With fewer selected values than specs, no sku is looked up; e.g. two specs and one
        // choice give "".
        if (selectedValues.size() < specs.size()) {
            return "";
        }
        for (SkuBean sku : skus) {
            // The comparison is by sets, so order does not matter: ["Red","M"] matches a sku with
            // ["M","Red"]. Duplicate choices collapse, and a selection with values the sku lacks
            // fails.
            if (new HashSet<String>(sku.values).equals(new HashSet<String>(selectedValues))) {
                return sku.skuId;
            }
        }
        return "";
    }

    /** The position in values of the first value that forms a sku with filterValue, or -1. */
    public int indexOfSpecValue(String filterValue, List<String> values) {
        // The outer loop runs over the candidate values, so the result is the first position in
        // values, not the first sku; e.g. filterValue "Red" with values ["S","M"] and only a Red/M
        // sku returns 1.
        for (int i = 0; i < values.size(); i++) {
            for (SkuBean sku : skus) {
                if (sku.values.contains(filterValue) && sku.values.contains(values.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * optString turns each element into text, so a null array gives an empty list and non-string
     * elements become their text.
     */
    private static ArrayList<String> strings(JSONArray array) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /** null when the data is missing. */
    public static GoodsDetailNewResultBean parse(JSONObject json) {
        GoodsDetailNewResultBean bean = new GoodsDetailNewResultBean();
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                JSONObject data = json.getJSONObject("data");
                bean.spuId = data.optString("spu_id");
                bean.skuId = data.optString("sku_id");
                bean.name = data.optString("name");
                bean.subTitle = data.optString("sub_title");
                bean.htag = data.optString("htag");
                bean.url = data.optString("url");
                bean.imgs = strings(data.optJSONArray("imgs"));
                bean.sellPrice = data.optString("sell_price");
                bean.sellPriceRmb = data.optString("sell_price_rmb");
                bean.currencySymbol = data.optString("currency_symbol");
                bean.marketPriceRmb = data.optDouble("market_price_rmb", 0);
                bean.storeNums = data.optInt("store_nums");
                // is_valid counts only when it is exactly 1.
                bean.is_Valid = data.optInt("is_valid") == 1;
                bean.mGoodsValidDescription = data.optString("valid_description");
                // stored_status defaults to "0", and isStore is derived from it, so the two agree
                // after parse.
                bean.storedStatus = data.optString("stored_status", "0");
                bean.isStore = "1".equals(bean.storedStatus);
                bean.merchantName = data.optString("merchant_name");
                bean.deliveryTimeDesc = data.optString("delivery_time_desc");
                bean.detailUrl = data.optString("detail_url");
                JSONArray specs = data.optJSONArray("specs");
                for (int i = 0; specs != null && i < specs.length(); i++) {
                    SpecBean spec = new SpecBean();
                    // Each spec entry must be an object; getJSONObject throws otherwise, and the
                    // whole result becomes null.
                    spec.name = specs.getJSONObject(i).optString("name");
                    spec.values = strings(specs.getJSONObject(i).optJSONArray("values"));
                    bean.specs.add(spec);
                }
                JSONArray skus = data.optJSONArray("skus");
                for (int i = 0; skus != null && i < skus.length(); i++) {
                    JSONObject item = skus.getJSONObject(i);
                    SkuBean sku = new SkuBean();
                    sku.skuId = item.optString("sku_id");
                    sku.values = strings(item.optJSONArray("values"));
                    sku.storeNums = item.optInt("store_nums");
                    sku.sellPriceRmb = item.optString("sell_price_rmb");
                    sku.colorImg = item.optString("color_img");
                    // Only the sku matching the detail's own sku_id takes the stored flag; e.g. a
                    // stored detail with sku_id 7 marks sku 7 stored and all others not.
                    sku.isStore = bean.isStore && sku.skuId.equals(bean.skuId);
                    bean.skus.add(sku);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A missing data object, or a spec or sku entry that is not an object, ends in
                // null; absent specs or skus arrays just leave the lists empty.
                return null;
            }
        }
        return bean;
    }
}
