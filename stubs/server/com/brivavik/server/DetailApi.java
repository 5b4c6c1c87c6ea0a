/*
 * Part of the shop server stand-in (see ShopServer): the goods detail methods (detail by goods,
 * by sku, hot sale) and adding or cancelling a favourite. A goods' specs and skus come from its
 * "specs"/"skus" in catalog.json; a goods without them has one spec, its "size", and one sku.
 * A user's favourites are the sku ids kept in ShopServer.favourites, their prices when
 * favourited in ShopServer.favouritePrices.
 */
package com.brivavik.server;

import org.json.JSONArray;
import org.json.JSONObject;

class DetailApi {
    /** Goods in one hot-sale answer. */
    static final int HOT_COUNT = 10;

    static void register(ShopServer s) {
        s.register("app_goods.get_detail", c -> detail(s, c, CartApi.goods(s, "goods", c.str("goods_id")), null));
        s.register("app_goods.get_sku_detail", c -> detail(s, c, CartApi.goods(s, "product", c.str("sku_id")), c.str("sku_id")));
        s.register("app_goods.get_detail_by_sku", c -> detail(s, c, CartApi.goods(s, "product", c.str("sku_id")), c.str("sku_id")));
        // Other goods of the same category.
        s.register("app_goods.get_spu_hot_sale", c -> {
            JSONObject self = CartApi.goods(s, "goods", c.str("goods_id"));
            JSONArray all = s.catalog.getJSONArray("goods"), list = new JSONArray();
            for (int i = 0; i < all.length() && list.length() < HOT_COUNT; i++) {
                JSONObject g = all.getJSONObject(i);
                if (g.getInt("cid") == self.getInt("cid") && g != self)
                    list.put(new JSONObject().put("sku_id", g.getString("sku_id")).put("spu_id", g.getString("spu_id"))
                            .put("img", g.optString("img")).put("rmb_sell_price", g.getString("sell_price_rmb")));
            }
            return new JSONObject().put("htag", "hot_" + self.getString("goods_id")).put("list", list);
        });
        s.register("app_favorites.submit_favorite", c -> {
            JSONArray favs = ShopServer.listOf(s.favourites, c.user());
            String sku = c.str("sku_id");
            JSONObject g = CartApi.goods(s, "product", sku);
            if (indexOf(favs, sku) >= 0) throw new ShopServer.ApiError(1001, "您已收藏过该商品");
            favs.put(sku);
            s.favouritePrices.computeIfAbsent(c.user(), k -> new JSONObject()).put(sku, g.getString("sell_price_rmb"));
            c.reply.put("msg", "收藏成功");
            return null;
        });
        s.register("app_favorites.cancel_favorite", c -> {
            JSONArray favs = ShopServer.listOf(s.favourites, c.user());
            int removed = 0;
            for (String sku : c.str("sku_ids").split(",")) {
                int i = indexOf(favs, sku.trim());
                if (i >= 0) {
                    favs.remove(i);
                    removed++;
                }
            }
            if (removed == 0) throw new ShopServer.ApiError(700, "该商品未被收藏");
            c.reply.put("msg", "已取消收藏");
            return null;
        });
    }

    static int indexOf(JSONArray list, String value) throws Exception {
        for (int i = 0; i < list.length(); i++) if (list.getString(i).equals(value)) return i;
        return -1;
    }

    /** The goods' specs and skus: its own, or one "规格" spec of its size and its one sku. */
    static JSONArray specs(JSONObject g) throws Exception {
        return g.has("specs") ? g.getJSONArray("specs")
                : new JSONArray().put(new JSONObject().put("name", "规格").put("values", new JSONArray().put(g.optString("size"))));
    }

    static JSONArray skus(JSONObject g) throws Exception {
        return g.has("skus") ? g.getJSONArray("skus")
                : new JSONArray().put(new JSONObject().put("sku_id", g.getString("sku_id")).put("values", new JSONArray().put(g.optString("size")))
                        .put("store_nums", g.getInt("store_nums")).put("sell_price_rmb", g.getString("sell_price_rmb")));
    }

    /** The detail of a goods at one sku (skuId null: its first sku), with the user's favourite state. */
    static JSONObject detail(ShopServer s, ShopServer.Call c, JSONObject g, String skuId) throws Exception {
        JSONArray skus = skus(g);
        JSONObject sku = skus.getJSONObject(0);
        for (int i = 0; i < skus.length(); i++) if (skus.getJSONObject(i).getString("sku_id").equals(skuId)) sku = skus.getJSONObject(i);
        String user = c.userOrNull();
        boolean stored = user != null && indexOf(ShopServer.listOf(s.favourites, user), sku.getString("sku_id")) >= 0;
        int stock = sku.getInt("store_nums");
        JSONObject m = CartApi.merchant(s, g);
        return new JSONObject().put("spu_id", g.getString("spu_id")).put("goods_id", g.getString("goods_id"))
                .put("sku_id", sku.getString("sku_id")).put("name", g.getString("name")).put("htag", g.optString("htag"))
                .put("sub_title", "品牌：" + g.optString("brand") + "  规格：" + sku.getJSONArray("values").join(" ").replace("\"", ""))
                .put("url", g.optString("url")).put("imgs", g.has("imgs") ? g.getJSONArray("imgs") : new JSONArray().put(g.optString("img")))
                .put("sell_price_rmb", sku.getString("sell_price_rmb")).put("currency_symbol", g.optString("currency_symbol"))
                .put("market_price_rmb", g.opt("market_price_rmb")).put("store_nums", stock)
                .put("is_valid", stock > 0 ? 1 : 0).put("valid_description", stock > 0 ? "" : "该商品已售罄")
                .put("stored_status", stored ? "1" : "0").put("merchant_name", m.getString("merchant_name"))
                .put("delivery_time_desc", m.getString("merchant_name") + "发货，满" + m.getInt("free_over") + "元包邮")
                .put("specs", specs(g)).put("skus", skus);
    }
}
