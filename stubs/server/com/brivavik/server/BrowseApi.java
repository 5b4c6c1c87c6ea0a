/* Part of the shop server stand-in (see ShopServer): categories, goods search and filters, hot
 * keywords and goods links, answered from catalog.json. */
package com.brivavik.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

class BrowseApi {
    /** Upper bounds of the price ranges offered as filters; the last range has none. */
    static final int[] PRICE_STEPS = {100, 200, 300};

    static void register(ShopServer s) {
        s.register("app_goods.get_all_category_new", c -> s.catalog.getJSONArray("categories"));
        s.register("marketing_recommend.get_keyword_list", c -> {
            JSONArray words = s.catalog.getJSONArray("keywords"), out = new JSONArray();
            for (int i = 0; i < words.length(); i++) out.put(new JSONObject().put("name", words.getString(i)));
            return out;
        });
        // Goods matching the request, one page of them, and the filter values over them.
        s.register("app_goods.search_goods", c -> {
            List<JSONObject> found = new ArrayList<>(), narrowed = new ArrayList<>();
            JSONArray all = s.catalog.getJSONArray("goods");
            for (int i = 0; i < all.length(); i++) {
                JSONObject g = all.getJSONObject(i);
                if (inCategory(s, g, c.param.optInt("cid")) && has(g.getString("name"), c.str("keyword"))) found.add(g);
            }
            for (JSONObject g : found) if (matches(g, c.param)) narrowed.add(g);
            String sort = c.param.optString("sort", "") + c.param.optString("sort_value", "");
            if (sort.contains("price")) {
                Comparator<JSONObject> byPrice = Comparator.comparingDouble(BrowseApi::price);
                narrowed.sort(sort.contains("desc") ? byPrice.reversed() : byPrice);
            }
            int page = Math.max(1, c.param.optInt("page", 1)), size = c.param.optInt("page_size", 30);
            JSONArray goods = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(narrowed.size(), page * size); i++) goods.put(narrowed.get(i));
            return new JSONObject().put("page", page).put("goods", goods).put("filters", filters(found));
        });
        // The goods a pasted link names: its url, or ".../goods/<goods id>".
        s.register("app_goods.get_link_goods_info", c -> {
            String link = String.valueOf(c.str("keyword"));
            Matcher m = Pattern.compile("/goods/(\\w+)").matcher(link);
            JSONArray all = s.catalog.getJSONArray("goods");
            for (int i = 0; i < all.length(); i++) {
                JSONObject g = all.getJSONObject(i);
                if (link.equals(g.optString("url")) || m.find(0) && m.group(1).equals(g.getString("goods_id")))
                    return new JSONObject().put("spu_id", g.getString("spu_id")).put("sku_id", g.getString("sku_id"));
            }
            throw new ShopServer.ApiError(1, "没有找到该商品");
        });
    }

    /** The category page's ads (position "category"), keyed by their category id. */
    static JSONObject categoryAds(ShopServer s) throws Exception {
        JSONObject out = new JSONObject();
        JSONArray ads = s.catalog.getJSONArray("ads");
        for (int i = 0; i < ads.length(); i++) {
            if (!ads.getJSONObject(i).optString("position").equals("category")) continue;
            String cid = String.valueOf(ads.getJSONObject(i).getInt("cid"));
            if (!out.has(cid)) out.put(cid, new JSONArray());
            out.getJSONArray(cid).put(ads.getJSONObject(i));
        }
        return out;
    }

    /** A secondary category id matches its own goods; a primary one, the goods of its children. */
    static boolean inCategory(ShopServer s, JSONObject goods, int cid) throws Exception {
        if (cid <= 0 || goods.optInt("cid") == cid) return true;
        JSONArray cats = s.catalog.getJSONArray("categories");
        for (int i = 0; i < cats.length(); i++) {
            if (cats.getJSONObject(i).getInt("id") != cid) continue;
            JSONArray children = cats.getJSONObject(i).getJSONArray("category_datas");
            for (int k = 0; k < children.length(); k++)
                if (children.getJSONObject(k).getInt("id") == goods.optInt("cid")) return true;
        }
        return false;
    }

    static boolean has(String text, String part) {
        return part == null || part.isEmpty() || text.contains(part);
    }

    static double price(JSONObject goods) {
        return Double.parseDouble(goods.optString("sell_price_rmb"));
    }

    /** Brand, size, price range (0 = no bound) and in-stock conditions. */
    static boolean matches(JSONObject g, JSONObject p) throws Exception {
        double min = p.optInt("min_price"), max = p.optInt("max_price");
        return (p.optString("brand", "").isEmpty() || p.optString("brand").equals(g.optString("brand")))
                && (p.optString("size", "").isEmpty() || p.optString("size").equals(g.optString("size")))
                && price(g) >= min && (max <= 0 || price(g) <= max)
                && (!p.optBoolean("in_stock") && p.optInt("in_stock") != 1 || g.optInt("store_nums") > 0);
    }

    /** The brands, sizes and price ranges found among the goods, and an in-stock choice. */
    static JSONArray filters(List<JSONObject> goods) throws Exception {
        LinkedHashSet<String> brands = new LinkedHashSet<>(), sizes = new LinkedHashSet<>(), prices = new LinkedHashSet<>();
        for (JSONObject g : goods) {
            brands.add(g.optString("brand"));
            sizes.add(g.optString("size"));
        }
        int low = 0;
        for (int step : PRICE_STEPS) {
            for (JSONObject g : goods) if (price(g) >= low && price(g) < step) prices.add(low + "-" + (step - 1));
            low = step;
        }
        for (JSONObject g : goods) if (price(g) >= low) prices.add(low + "以上");
        JSONArray out = new JSONArray();
        add(out, "brand", "品牌", brands);
        add(out, "size", "规格", sizes);
        add(out, "price", "价格", prices);
        List<String> stock = new ArrayList<>();
        stock.add("仅看有货");
        add(out, "stock", "库存", stock);
        return out;
    }

    static void add(JSONArray out, String type, String typeName, Iterable<String> names) throws Exception {
        int id = 0;
        for (String name : names)
            if (!name.isEmpty()) out.put(new JSONObject().put("filter_type", type).put("filter_type_name", typeName)
                    .put("filter_name", name).put("filter_id", ++id));
    }
}
