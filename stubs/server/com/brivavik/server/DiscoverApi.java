/* Part of the shop server stand-in (see ShopServer): the discover area's methods (topic goods by cid,
 * discover goods by time cursor, the user's favourite marks), answered from catalog.json. */
package com.brivavik.server;

import org.json.JSONArray;
import org.json.JSONObject;

class DiscoverApi {
    /** Seconds between the "last time" of two catalogue goods, newest first in catalogue order. */
    static final long STEP = 3600;
    static final long NEWEST = 1700000000L;

    static void register(ShopServer s) {
        // One page of a topic's goods: a package id gives its goods, a category id the goods in it.
        s.register("marketing_goods.get_recommend_goods_list", c -> {
            JSONArray goods = goodsOf(s, c.str("cid"));
            int size = c.param.optInt("page_size", 30), page = Math.max(1, c.param.optInt("page", 1));
            JSONArray out = HomeApi.slice(goods, (page - 1) * size, size);
            String pic = goods.length() > 0 ? goods.getJSONObject(0).optString("img") : "";
            return new JSONObject().put("page", page).put("pic", pic).put("goods", out);
        });
        // The sku ids among the user's favourites.
        s.register("app_favorites.get_is_favorite_list", c -> ShopServer.listOf(s.favourites, c.user()));
        // Discover: goods of a category (0 or none: all), newest first, not newer than time_key.
        s.register("marketing_goods.get_category_recommend", c -> {
            String cid = c.str("cid");
            JSONArray goods = goodsOf(s, cid == null || "0".equals(cid) ? null : cid), out = new JSONArray();
            long timeKey = c.param.optLong("time_key", Long.MAX_VALUE);
            for (int i = 0; i < goods.length() && out.length() < 30; i++) {
                JSONObject g = goods.getJSONObject(i);
                long last = NEWEST - STEP * indexIn(s, g.getString("goods_id"));
                if (last > timeKey) continue;
                out.put(new JSONObject(g.toString()).put("last_time", last)
                        .put("browse_num", 100 + g.optInt("store_nums")));
            }
            return out;
        });
    }

    /** The goods of a package id or a (top or sub) category id, in catalogue order; null: all. */
    static JSONArray goodsOf(ShopServer s, String cid) throws Exception {
        JSONArray all = s.catalog.getJSONArray("goods"), out = new JSONArray();
        if (cid == null) return all;
        JSONArray pkgs = s.catalog.getJSONArray("packages");
        for (int i = 0; i < pkgs.length(); i++) {
            if (!pkgs.getJSONObject(i).getString("id").equals(cid)) continue;
            JSONArray groups = pkgs.getJSONObject(i).getJSONArray("groups");
            for (int g = 0; g < groups.length(); g++) {
                JSONArray ids = groups.getJSONObject(g).getJSONArray("goods");
                for (int k = 0; k < ids.length(); k++) out.put(HomeApi.goods(s, ids.getString(k)));
            }
            return out;
        }
        JSONArray cats = s.catalog.getJSONArray("categories");
        for (int i = 0; i < all.length(); i++) {
            String sub = String.valueOf(all.getJSONObject(i).optInt("cid"));
            boolean in = sub.equals(cid);
            for (int t = 0; t < cats.length() && !in; t++) {
                JSONObject cat = cats.getJSONObject(t);
                if (!String.valueOf(cat.getInt("id")).equals(cid)) continue;
                JSONArray subs = cat.getJSONArray("category_datas");
                for (int k = 0; k < subs.length(); k++) in |= String.valueOf(subs.getJSONObject(k).getInt("id")).equals(sub);
            }
            if (in) out.put(all.getJSONObject(i));
        }
        if (out.length() == 0) throw new ShopServer.ApiError(1, "专题不存在");
        return out;
    }

    static int indexIn(ShopServer s, String goodsId) throws Exception {
        JSONArray all = s.catalog.getJSONArray("goods");
        for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getString("goods_id").equals(goodsId)) return i;
        return 0;
    }
}
