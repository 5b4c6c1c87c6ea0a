/*
 * Part of the shop server stand-in (see ShopServer): making an order. The address list, the
 * coupons an order may use (catalog.json's public coupons), the priced preview with coupons
 * applied, and the submit, which keeps an unpaid order in s.orders (the JSON form the app parses,
 * read by OrderListApi) and takes its goods out of the cart. The goods of an order travel as
 * [{combine_id, type, id, num}]; prices come from CartApi.
 */
package com.brivavik.server;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderApi {
    /** The seeded user's default address (README's user). */
    static final String SEEDED_USER = "13800000000";

    static void register(ShopServer s) throws Exception {
        ShopServer.listOf(s.addresses, SEEDED_USER).put(new JSONObject().put("address_no", "A1")
                .put("accept_name", "张三").put("zip", "200000").put("telphone", "").put("mobile", SEEDED_USER)
                .put("province", 310000).put("city", 310100).put("area", 310104).put("province_name", "上海市")
                .put("city_name", "上海市").put("area_name", "徐汇区").put("address", "漕溪北路1号")
                .put("check_status", 1).put("is_default", "1").put("number", "").put("reject_reason", ""));
        s.register("app_setting.get_address_list", c -> {
            JSONArray all = ShopServer.listOf(s.addresses, c.user()), out = new JSONArray();
            for (int pass = 0; pass < 2; pass++) // the default address first
                for (int i = 0; i < all.length(); i++)
                    if ("1".equals(all.getJSONObject(i).optString("is_default")) == (pass == 0)) out.put(all.get(i));
            int size = c.param.optInt("page_size", 30), from = (Math.max(1, c.param.optInt("page", 1)) - 1) * size;
            JSONArray page = new JSONArray();
            for (int i = from; i < Math.min(out.length(), from + size); i++) page.put(out.get(i));
            return page;
        });
        s.register("app_cart.get_public_coupon_info", c -> {
            JSONArray lines = lines(field(c, "order_info").optJSONArray("goods"));
            JSONArray all = s.catalog.getJSONArray("coupons"), out = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject coupon = new JSONObject(all.getJSONObject(i).toString());
                out.put(coupon.put("useable", useable(s, coupon, lines) ? 1 : 0));
            }
            return out;
        });
        s.register("app_order_new.pre_order_submit", c -> {
            JSONArray lines = lines(field(c, "order_goods_info").optJSONArray("goods"));
            return CartApi.groups(s, lines, true, coupons(s, field(c, "order_info").optJSONArray("coupon_ids"), lines));
        });
        s.register("app_order_new.submit_order", c -> {
            String user = c.user();
            JSONObject info = field(c, "order_info");
            JSONArray lines = lines(new JSONArray(decode(c.str("order_goods_info"))));
            String coupons = c.str("order_coupon_info");
            JSONArray couponIds = coupons == null ? new JSONArray() : new JSONArray(decode(coupons));
            JSONArray orders = ShopServer.listOf(s.orders, user);
            for (int i = 0; i < orders.length(); i++)
                if (orders.getJSONObject(i).optLong("time_key") == c.param.optLong("time_key"))
                    throw new ShopServer.ApiError(400, "订单已生成，请勿重复提交");
            if (lines.length() == 0) throw new ShopServer.ApiError(1, "请选择要购买的商品");
            JSONObject address = null;
            JSONArray addresses = ShopServer.listOf(s.addresses, user);
            for (int i = 0; i < addresses.length(); i++)
                if (addresses.getJSONObject(i).getString("address_no").equals(info.optString("address_no"))) address = addresses.getJSONObject(i);
            if (address == null) throw new ShopServer.ApiError(1, "请选择收货地址");
            JSONObject payment = OrderListApi.payment(s, info.optInt("payment_id"));
            Map<Integer, Double> amounts = coupons(s, couponIds, lines);
            JSONArray groups = CartApi.groups(s, lines, true, amounts);
            JSONObject order = order(s, user, orders.length() + 1, address, payment, groups, info.optJSONObject("remarks"), couponIds);
            order.put("time_key", c.param.optLong("time_key"));
            if (!info.optString("contact").isEmpty()) order.put("mobile", info.optString("contact"));
            orders.put(order);
            JSONArray cart = ShopServer.listOf(s.carts, user);
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = CartApi.line(cart, lines.getJSONObject(i).getString("combine_id"));
                for (int k = cart.length() - 1; line != null && k >= 0; k--) if (cart.get(k) == line) cart.remove(k);
            }
            return new JSONObject().put("order_no", order.getString("order_no"))
                    .put("total_price", order.getString("order_amount_rmb")).put("order_time", order.getString("create_time"));
        });
    }

    /** One decoded JSON-object field of the call ("{}" when absent). */
    static JSONObject field(ShopServer.Call c, String key) throws Exception {
        String text = c.str(key);
        return text == null ? new JSONObject() : new JSONObject(decode(text));
    }

    static String decode(String text) throws Exception {
        return URLDecoder.decode(text, "UTF-8");
    }

    /** The order's goods as ticked cart lines. */
    static JSONArray lines(JSONArray goods) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; goods != null && i < goods.length(); i++) {
            JSONObject g = goods.getJSONObject(i);
            out.put(new JSONObject().put("combine_id", g.getString("combine_id")).put("type", g.getString("type"))
                    .put("id", g.getString("id")).put("num", g.getInt("num")).put("is_checked", 1));
        }
        return out;
    }

    /** Goods total of the lines, of one merchant (i_mid > 0) or of all. */
    static double goodsTotal(ShopServer s, JSONArray lines, int mid) throws Exception {
        double total = 0;
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject g = CartApi.item(s, line.getString("type"), line.getString("id"));
            if (mid == 0 || CartApi.merchant(s, g).getInt("i_mid") == mid)
                total += Double.parseDouble(g.getString("sell_price_rmb")) * line.getInt("num");
        }
        return total;
    }

    /** A merchant coupon needs that merchant's goods to reach min_amount; a shop-wide one all goods. */
    static boolean useable(ShopServer s, JSONObject coupon, JSONArray lines) throws Exception {
        double total = goodsTotal(s, lines, coupon.optInt("i_mid"));
        return total > 0 && total >= coupon.getDouble("min_amount");
    }

    /** The coupon amounts by i_mid: a merchant coupon for its merchant, a shop-wide one for the first. */
    static Map<Integer, Double> coupons(ShopServer s, JSONArray ids, JSONArray lines) throws Exception {
        Map<Integer, Double> out = new LinkedHashMap<>();
        JSONArray all = s.catalog.getJSONArray("coupons");
        for (int k = 0; ids != null && k < ids.length(); k++) {
            JSONObject coupon = null;
            for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getInt("coupon_id") == ids.getInt(k)) coupon = all.getJSONObject(i);
            if (coupon == null || !useable(s, coupon, lines)) throw new ShopServer.ApiError(1, "优惠券不可用");
            int mid = coupon.optInt("i_mid");
            if (mid == 0) {
                JSONObject first = lines.getJSONObject(0);
                mid = CartApi.merchant(s, CartApi.goods(s, first.getString("type"), first.getString("id"))).getInt("i_mid");
            }
            out.put(mid, out.getOrDefault(mid, 0.0) + coupon.getDouble("value"));
        }
        return out;
    }

    /** The unpaid order of the priced groups, in the form OrderBean parses. */
    static JSONObject order(ShopServer s, String user, int seq, JSONObject address, JSONObject payment, JSONArray groups,
                            JSONObject remarks, JSONArray couponIds) throws Exception {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        double tax = 0, freight = 0, total = 0, coupon = 0, weight = 0, goodsCost = 0;
        int points = 0;
        JSONArray goods = new JSONArray();
        StringBuilder merchants = new StringBuilder(), notes = new StringBuilder();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject g = groups.getJSONObject(i);
            tax += g.getDouble("selected_goods_tax");
            freight += g.getDouble("seleceted_goods_delivery_price_rmb");
            total += g.getDouble("total_cost_rmb_after_coupon");
            coupon += g.isNull("coupon_amount") ? 0 : g.getDouble("coupon_amount");
            weight += g.getDouble("selected_goods_total_weight");
            goodsCost += g.getDouble("selected_goods_total_cost_rmb");
            points += g.getInt("send_point");
            merchants.append(i == 0 ? "" : "、").append(g.getString("merchant_name"));
            String remark = remarks == null ? "" : remarks.optString(String.valueOf(g.getInt("i_mid")));
            if (!remark.isEmpty() && !remark.equals("null")) notes.append(notes.length() == 0 ? "" : "；").append(remark);
            for (String type : new String[] {"goods", "product"}) {
                JSONArray list = g.getJSONArray(type);
                for (int k = 0; k < list.length(); k++) {
                    JSONObject line = list.getJSONObject(k);
                    goods.put(new JSONObject().put("goods_id", line.getString("goods_id"))
                            .put("product_id", type.equals("product") ? line.getString("id") : "0").put("img", line.getString("img"))
                            .put("goods_price_rmb", line.getString("sell_price_rmb")).put("real_price_rmb", line.getString("sell_price_rmb"))
                            .put("buy_number", line.getInt("buy_number")).put("sku", line.getString("sku_id"))
                            .put("goods_map", new JSONObject().put("name", line.getString("name")).put("value", line.getString("params"))));
                }
            }
        }
        JSONArray orderCoupons = new JSONArray();
        JSONArray all = s.catalog.getJSONArray("coupons");
        StringBuilder couponNames = new StringBuilder();
        for (int k = 0; k < couponIds.length(); k++)
            for (int i = 0; i < all.length(); i++)
                if (all.getJSONObject(i).getInt("coupon_id") == couponIds.getInt(k)) {
                    JSONObject c = all.getJSONObject(i);
                    orderCoupons.put(new JSONObject().put("coupon_id", c.getInt("coupon_id")).put("coupon_name", c.getString("name"))
                            .put("coupon_amount", CartApi.money(c.getDouble("value"))));
                    couponNames.append(couponNames.length() == 0 ? "" : "、").append(c.getString("name"));
                }
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", seq);
        JSONObject order = new JSONObject().put("order_no", orderNo).put("user", user).put("send_point", points)
                .put("pay_status", "0").put("pay_type", String.valueOf(payment.getInt("pay_type"))).put("payment", payment.getString("name"))
                .put("postscript", notes.toString()).put("tax_rmb", CartApi.money(tax)).put("coupon_tax", CartApi.money(0))
                .put("delivery_price_rmb", CartApi.money(freight)).put("order_amount_rmb", CartApi.money(total))
                .put("payable_amount_rmb", CartApi.money(goodsCost)).put("total_cost_rmb", CartApi.money(goodsCost))
                .put("coupon_amount", CartApi.money(coupon)).put("coupon_name", couponNames.toString()).put("order_coupon", orderCoupons)
                .put("order_status_cn", "待付款").put("order_status", "1").put("is_show_tax", tax > 0 ? "1" : "0")
                .put("goods_weight", CartApi.money(weight)).put("pay_time", "").put("create_time", now).put("is_new", "1")
                .put("check_status", "1").put("progress_bar", 10).put("can_cancel", 1)
                .put("goods_info", goods).put("merchant", new JSONObject().put("s_name", merchants.toString())
                        .put("s_weight_description", groups.getJSONObject(0).getString("weight_description")))
                .put("order_comments", new JSONArray()).put("risk_item", new JSONObject().put("user_info_mercht_userno", user));
        for (String key : new String[] {"accept_name", "zip", "telphone", "province", "city", "area", "province_name",
                "city_name", "area_name", "address", "mobile"})
            order.put(key, address.get(key));
        OrderListApi.addNode(order, "订单已提交，等待付款");
        return order;
    }
}
