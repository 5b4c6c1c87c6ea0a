/*
 * Part of the shop server stand-in (see ShopServer): the cart methods. A cart line is
 * {combine_id, type ("goods" or "product"), id, num, is_checked}; names, prices, stock, the
 * merchant, its tax rate and freight come from catalog.json.
 */
package com.brivavik.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class CartApi {
    /** Goods in one "random hot" answer. */
    static final int HOT_COUNT = 8;

    static void register(ShopServer s) {
        // A guest (no session) has an empty cart.
        s.register("app_cart.get_my_cart", c -> groups(s, c.userOrNull() == null ? new JSONArray()
                : ShopServer.listOf(s.carts, c.user()), false, null));
        s.register("app_cart.join_cart", c -> {
            JSONArray lines = ShopServer.listOf(s.carts, c.user());
            String type = c.str("type"), id = c.str("id");
            JSONObject goods = item(s, type, id);
            JSONObject line = line(lines, type + "-" + id);
            int num = c.param.optInt("num", 1), have = line == null ? 0 : line.getInt("num");
            if (num < 1 || have + num > goods.getInt("store_nums")) throw new ShopServer.ApiError(1, "库存不足");
            if (line == null) {
                line = new JSONObject().put("combine_id", type + "-" + id).put("type", type).put("id", id);
                lines.put(line);
            }
            line.put("num", have + num).put("is_checked", 1);
            return groups(s, lines, false, null);
        });
        s.register("app_cart.del_cart_goods", c -> {
            JSONArray lines = ShopServer.listOf(s.carts, c.user());
            JSONObject line = line(lines, c.str("combine_id"));
            if (line == null) throw new ShopServer.ApiError(1, "购物车中没有该商品");
            for (int i = 0; i < lines.length(); i++) if (lines.get(i) == line) lines.remove(i);
            return groups(s, lines, false, null);
        });
        // The ticked lines ({combine_id: count} of goods lines, then of product lines) become the
        // cart's ticks and counts; the answer prices them alone, by merchant.
        s.register("app_cart.submit_cart", c -> {
            JSONArray lines = ShopServer.listOf(s.carts, c.user());
            JSONObject ids = json(c.str("ids")), types = json(c.str("types"));
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                String key = line.getString("combine_id");
                JSONObject from = ids.has(key) ? ids : types.has(key) ? types : null;
                line.put("is_checked", from == null ? 0 : 1);
                if (from != null) line.put("num", from.getInt(key));
            }
            return groups(s, lines, true, null);
        });
        // Buying one goods at once: priced like a cart of that line alone.
        s.register("app_cart.direct_buy_limit", c -> {
            String type = c.str("type"), id = c.str("id");
            JSONObject goods = item(s, type, id);
            int num = c.param.optInt("num");
            if (num < 1) throw new ShopServer.ApiError(1, "请选择购买数量");
            if (num > goods.getInt("store_nums")) throw new ShopServer.ApiError(1, "库存不足，最多可购买" + goods.getInt("store_nums") + "件");
            JSONArray one = new JSONArray().put(new JSONObject().put("combine_id", type + "-" + id)
                    .put("type", type).put("id", id).put("num", num).put("is_checked", 1));
            return groups(s, one, true, null);
        });
        s.register("app_cart.random_hot", c -> {
            JSONArray goods = s.catalog.getJSONArray("goods");
            List<Object> all = new ArrayList<>();
            for (int i = 0; i < goods.length(); i++) all.add(goods.get(i));
            java.util.Collections.shuffle(all);
            return new JSONArray(all.subList(0, Math.min(HOT_COUNT, all.size())));
        });
    }

    static JSONObject json(String text) throws Exception {
        return text == null || text.isEmpty() || text.equals("null") ? new JSONObject() : new JSONObject(text);
    }

    static JSONObject line(JSONArray lines, String combineId) throws Exception {
        for (int i = 0; i < lines.length(); i++)
            if (lines.getJSONObject(i).getString("combine_id").equals(combineId)) return lines.getJSONObject(i);
        return null;
    }

    /** The catalogue goods of a "goods" id (goods_id) or a "product" id (a sku id). */
    static JSONObject goods(ShopServer s, String type, String id) throws Exception {
        JSONArray all = s.catalog.getJSONArray("goods");
        for (int i = 0; i < all.length(); i++) {
            JSONObject g = all.getJSONObject(i);
            if ("product".equals(type) ? skuOf(g, id) : g.getString("goods_id").equals(id)) return g;
        }
        throw new ShopServer.ApiError(1, "商品不存在或已下架");
    }

    /** The goods of a line, with the price, stock and spec text of its sku for a "product" line. */
    static JSONObject item(ShopServer s, String type, String id) throws Exception {
        JSONObject g = new JSONObject(goods(s, type, id).toString());
        g.put("params", g.optString("size"));
        JSONArray skus = g.optJSONArray("skus");
        for (int i = 0; "product".equals(type) && skus != null && i < skus.length(); i++) {
            JSONObject sku = skus.getJSONObject(i);
            if (!sku.optString("sku_id").equals(id)) continue;
            StringBuilder params = new StringBuilder();
            JSONArray values = sku.optJSONArray("values");
            for (int k = 0; values != null && k < values.length(); k++) params.append(k == 0 ? "" : " ").append(values.getString(k));
            g.put("sell_price_rmb", sku.getString("sell_price_rmb")).put("store_nums", sku.getInt("store_nums")).put("params", params.toString());
        }
        return g;
    }

    private static boolean skuOf(JSONObject g, String skuId) throws Exception {
        if (g.optString("sku_id").equals(skuId)) return true;
        JSONArray skus = g.optJSONArray("skus");
        for (int i = 0; skus != null && i < skus.length(); i++)
            if (skus.getJSONObject(i).optString("sku_id").equals(skuId)) return true;
        return false;
    }

    /** The merchant that sells a goods: the one of its top category. */
    static JSONObject merchant(ShopServer s, JSONObject goods) throws Exception {
        JSONArray cats = s.catalog.getJSONArray("categories");
        int top = 0;
        for (int i = 0; i < cats.length(); i++) {
            JSONArray subs = cats.getJSONObject(i).getJSONArray("category_datas");
            for (int k = 0; k < subs.length(); k++)
                if (subs.getJSONObject(k).getInt("id") == goods.getInt("cid")) top = cats.getJSONObject(i).getInt("id");
        }
        JSONArray ms = s.catalog.getJSONArray("merchants");
        for (int i = 0; i < ms.length(); i++) if (ms.getJSONObject(i).getInt("cid") == top) return ms.getJSONObject(i);
        return ms.getJSONObject(0);
    }

    /**
     * The cart lines as merchant groups (checkedOnly: the ticked lines alone, groups without any
     * left out). Each group is priced from its ticked lines: goods, tax at the merchant's rate,
     * freight unless the goods reach the merchant's free_over, less the coupon of its i_mid in
     * coupons (amounts by i_mid, may be null).
     */
    static JSONArray groups(ShopServer s, JSONArray lines, boolean checkedOnly, Map<Integer, Double> coupons) throws Exception {
        Map<Integer, JSONObject> groups = new LinkedHashMap<>();
        Map<Integer, double[]> sums = new LinkedHashMap<>(); // all goods, ticked goods, ticked count
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            boolean checked = line.optInt("is_checked") == 1;
            if (checkedOnly && !checked) continue;
            JSONObject g = item(s, line.getString("type"), line.getString("id"));
            JSONObject m = merchant(s, g);
            int mid = m.getInt("i_mid");
            JSONObject group = groups.get(mid);
            if (group == null) {
                group = new JSONObject().put("i_mid", mid).put("merchant_name", m.getString("merchant_name"))
                        .put("currency_info", new JSONObject().put("s_name", m.getString("s_name")).put("s_rate", m.getString("s_rate")))
                        .put("product", new JSONArray()).put("goods", new JSONArray());
                groups.put(mid, group);
                sums.put(mid, new double[3]);
            }
            int num = line.getInt("num");
            double price = Double.parseDouble(g.getString("sell_price_rmb"));
            group.getJSONArray(line.getString("type")).put(new JSONObject()
                    .put("combine_id", line.getString("combine_id")).put("id", line.getString("id"))
                    .put("goods_id", g.getString("goods_id")).put("sku_id", line.getString("id"))
                    .put("name", g.getString("name")).put("img", g.optString("img"))
                    .put("sell_price_rmb", g.getString("sell_price_rmb")).put("params", g.getString("params"))
                    .put("buy_number", num).put("store_num", g.getInt("store_nums")).put("is_del", 0)
                    .put("is_self_sale", 1).put("is_checked", checked ? 1 : 0));
            double[] sum = sums.get(mid);
            sum[0] += price * num;
            if (checked) {
                sum[1] += price * num;
                sum[2] += num;
            }
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<Integer, JSONObject> e : groups.entrySet()) {
            JSONObject group = e.getValue();
            JSONObject m = null;
            JSONArray ms = s.catalog.getJSONArray("merchants");
            for (int i = 0; i < ms.length(); i++) if (ms.getJSONObject(i).getInt("i_mid") == e.getKey()) m = ms.getJSONObject(i);
            double[] sum = sums.get(e.getKey());
            double tax = round(sum[1] * m.getDouble("tax_rate"));
            double freight = sum[1] == 0 || sum[1] >= m.getDouble("free_over") ? 0 : m.getDouble("freight");
            double total = round(sum[1] + tax + freight);
            double coupon = coupons == null || !coupons.containsKey(e.getKey()) ? 0 : Math.min(total, coupons.get(e.getKey()));
            group.put("sum", round(sum[0] / Double.parseDouble(m.getString("s_rate")))).put("sum_rmb", round(sum[0]))
                    .put("selected_goods_total_cost_rmb", round(sum[1])).put("selected_goods_tax", money(tax))
                    .put("seleceted_goods_delivery_price_rmb", freight)
                    .put("selected_goods_total_weight", round(sum[2] * m.getDouble("unit_weight"))).put("volume_weight_cost", 0)
                    .put("is_show_tax", tax > 0 ? "1" : "0")
                    .put("weight_description", "按商品毛重计算运费，满" + m.getInt("free_over") + "元包邮")
                    .put("tax_description", "行邮税率" + Math.round(m.getDouble("tax_rate") * 100) + "%")
                    .put("coupon_tax", money(0))
                    .put("total_cost_rmb", money(total))
                    .put("coupon_amount", coupons == null ? JSONObject.NULL : (Object) money(coupon))
                    .put("total_cost_rmb_after_coupon", money(total - coupon))
                    .put("send_point", (int) Math.floor(total - coupon))
                    .put("pre_order_no", "P" + e.getKey() + "-" + (long) Math.round(total * 100));
            out.put(group);
        }
        return out;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }
}
