/* Part of the shop server stand-in (see ShopServer): the home page methods, answered from catalog.json. */
package com.brivavik.server;

import org.json.JSONArray;
import org.json.JSONObject;

class HomeApi {
    /** Goods per page of an active package. */
    static final int PKG_PAGE_SIZE = 10;

    static void register(ShopServer s) {
        // The ads placed at one position ("index_slider", "index_new_channel", ...).
        s.register("marketing_ad.get_ad", c -> adsAt(s, c.str("position")));
        // One page of the sales ads.
        // Latest activities: type 1 those about to start, 3 those about to end; any other type all of them.
        s.register("marketing_ad.get_ad_sales", c -> {
            String state = c.param.optInt("type") == 1 ? "start" : c.param.optInt("type") == 3 ? "end" : null;
            JSONArray all = adsAt(s, "ad_sales"), ads = new JSONArray();
            for (int i = 0; i < all.length(); i++)
                if (state == null || state.equals(all.getJSONObject(i).optString("sale_state"))) ads.put(all.get(i));
            int size = c.param.optInt("page_size", 30);
            return slice(ads, (Math.max(1, c.param.optInt("page", 1)) - 1) * size, size);
        });
        s.register("marketing_ad.get_ad_list_group_by_cid", c -> "category".equals(c.str("type"))
                ? BrowseApi.categoryAds(s) : s.catalog.getJSONArray("floors"));
        // One page of a package's goods (the home package unless a cid is given), by group.
        s.register("marketing_goods.get_active_pkg", c -> {
            String id = c.str("cid") == null ? "home" : c.str("cid");
            JSONArray rows = new JSONArray(); // [group, goods id] pairs in order
            JSONArray pkgs = s.catalog.getJSONArray("packages");
            for (int i = 0; i < pkgs.length(); i++) {
                if (!pkgs.getJSONObject(i).getString("id").equals(id)) continue;
                JSONArray groups = pkgs.getJSONObject(i).getJSONArray("groups");
                for (int g = 0; g < groups.length(); g++) {
                    JSONArray ids = groups.getJSONObject(g).getJSONArray("goods");
                    for (int k = 0; k < ids.length(); k++) rows.put(new JSONArray().put(g).put(ids.get(k)));
                }
                int page = Math.max(1, c.param.optInt("page", 1));
                int from = (page - 1) * PKG_PAGE_SIZE, to = Math.min(rows.length(), from + PKG_PAGE_SIZE);
                JSONArray out = new JSONArray();
                JSONObject group = null;
                for (int r = from; r < to; r++) {
                    JSONObject def = groups.getJSONObject(rows.getJSONArray(r).getInt(0));
                    if (group == null || !group.getString("goods_group_name").equals(def.getString("name"))) {
                        group = new JSONObject().put("goods_group_name", def.getString("name"))
                                .put("goods_group_extra_text", def.optString("extra")).put("goods", new JSONArray());
                        out.put(group);
                    }
                    group.getJSONArray("goods").put(goods(s, rows.getJSONArray(r).getString(1)));
                }
                return new JSONObject().put("page", page).put("has_more", to < rows.length() ? 1 : 0).put("groups", out);
            }
            throw new ShopServer.ApiError(1, "活动不存在");
        });
    }

    static JSONArray adsAt(ShopServer s, String position) throws Exception {
        JSONArray all = s.catalog.getJSONArray("ads"), out = new JSONArray();
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).optString("position").equals(position)) out.put(all.getJSONObject(i));
        return out;
    }

    static JSONObject goods(ShopServer s, String goodsId) throws Exception {
        JSONArray all = s.catalog.getJSONArray("goods");
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).optString("goods_id").equals(goodsId)) return all.getJSONObject(i);
        throw new ShopServer.ApiError(1, "商品不存在: " + goodsId);
    }

    static JSONArray slice(JSONArray list, int from, int size) {
        JSONArray out = new JSONArray();
        for (int i = from; i < Math.min(list.length(), from + size); i++) out.put(list.opt(i));
        return out;
    }
}
