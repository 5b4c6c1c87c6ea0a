/*
 * Part of the shop server stand-in (see ShopServer): the user's orders once made (by OrderApi's
 * submit): list by type and history, detail by number, payment list, pay order number, WeChat
 * parameters, cancel, logistics nodes, continue/cancel a delayed purchase, confirm receipt.
 * Orders are kept in s.orders per user, in the JSON form the app parses (order_comments holds the
 * logistics nodes, newest first). No payment is ever completed here.
 */
package com.brivavik.server;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderListApi {
    /** order_type: 0 all, 1 unpaid, 2 paid and not yet received. */
    static final int TYPE_UNPAID = 1, TYPE_TO_RECEIVE = 2;
    /** order_status: 3 cancelled (CancelOrderResponseListener), 5 received. */
    static final int CANCELLED = 3, RECEIVED = 5;
    /** Orders made longer ago than this are listed under history (app_order_new.horder). */
    static final long HISTORY_AGE_MS = 90L * 24 * 3600 * 1000;

    public static void register(ShopServer s) {
        s.register("app_order_new.get_my_order_list", c -> list(s, c, false));
        s.register("app_order_new.horder", c -> list(s, c, true));
        s.register("app_order_new.cannel_order", c -> {
            JSONObject order = find(s, c.user(), c.str("order_no"));
            if (order.optInt("can_cancel") != 1) throw new ShopServer.ApiError(1, "该订单不能取消");
            order.put("order_status", CANCELLED).put("order_status_cn", "已取消").put("can_cancel", 0);
            addNode(order, "订单已取消");
            return null;
        });
        s.register("app_order_new.get_payment", c -> {
            if (c.str("order_id") != null) find(s, c.user(), c.str("order_id")); // none: the order form's list
            return s.catalog.getJSONArray("payments");
        });
        s.register("app_order.create_pay_order_no", c -> {
            JSONObject order = find(s, c.user(), c.str("order_no"));
            JSONObject payment = payment(s, c.param.optInt("payment_id"));
            if (order.optInt("pay_status") != 0 || order.optInt("order_status") == CANCELLED)
                throw new ShopServer.ApiError(1, "该订单无需支付");
            String tradeNo = "P" + order.getString("order_no") + "-" + (order.optInt("pay_tries") + 1);
            order.put("pay_tries", order.optInt("pay_tries") + 1).put("pay_type", payment.getInt("pay_type"))
                    .put("payment", payment.getString("name")).put("trade_no", tradeNo);
            return new JSONObject().put("trade_no", tradeNo).put("amount", order.getString("order_amount_rmb"));
        });
        s.register("app_order_new.get_weixin_param", c -> {
            String no = c.str("order_no");
            if (no == null || no.isEmpty()) throw new ShopServer.ApiError(1, "订单号为空");
            String nonce = ShopServer.md5(no + System.nanoTime()).substring(0, 16);
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String prepay = "wx" + ShopServer.md5(no).substring(0, 20);
            // The sign is only the uppercase MD5 of prepayid, noncestr and timestamp joined
            // together. WeChat Pay's app payment instead signs all six fields, sorted by name,
            // together with the merchant key, so WeChat will not accept these parameters.
            return new JSONObject().put("appid", "YOUR_WECHAT_APP_ID").put("partnerid", "stand-in")
                    .put("prepayid", prepay).put("package", "Sign=WXPay").put("noncestr", nonce).put("timestamp", time)
                    .put("sign", ShopServer.md5(prepay + nonce + time).toUpperCase());
        });
        s.register("app_order.get_order_trade", c -> {
            JSONArray nodes = find(s, c.user(), c.str("order_no")).getJSONArray("order_comments"), out = new JSONArray();
            for (int i = 0; i < nodes.length(); i++) {
                JSONObject n = new JSONObject(nodes.getJSONObject(i).toString());
                n.put("datetime", n.remove("event_time")).put("track_detail", n.remove("track_details"));
                out.put(n);
            }
            return out;
        });
        s.register("app_order_new.apply_confirm", c -> {
            String action = c.str("action");
            Object[] hit = node(s, c.user(), "id", c.str("order_no"), "apply_button");
            JSONObject order = (JSONObject) hit[0];
            ((JSONObject) hit[1]).put("apply_button", 0);
            if ("continue".equals(action)) {
                addNode(order, "您已确认继续购买，商家继续采购");
                order.put("progress_bar", Math.max(order.optInt("progress_bar"), 30));
            } else if ("cancel".equals(action)) {
                addNode(order, "您已取消购买，款项将原路退回");
            } else {
                throw new ShopServer.ApiError(1, "未知的操作");
            }
            return null;
        });
        s.register("app_order_new.confirm_receiving", c -> {
            Object[] hit = node(s, c.user(), "package_id", c.str("order_no"), "confirm_receiving_button");
            JSONObject order = (JSONObject) hit[0];
            ((JSONObject) hit[1]).put("confirm_receiving_button", 0);
            order.put("order_status", RECEIVED).put("order_status_cn", "已完成").put("progress_bar", 80);
            addNode(order, "您已确认收货，交易完成");
            return null;
        });
    }

    /** One page of the user's orders of a type, or the one order whose number is asked. */
    static JSONObject list(ShopServer s, ShopServer.Call c, boolean history) throws Exception {
        String user = c.user();
        JSONArray all = ShopServer.listOf(s.orders, user), out = new JSONArray();
        String no = c.str("order_no");
        if (no != null && !no.isEmpty()) {
            out.put(find(s, user, no));
        } else {
            int type = c.param.optInt("order_type"), size = c.param.optInt("page_size", 30);
            int page = Math.max(1, c.param.optInt("page", 1)), skip = (page - 1) * size;
            long now = System.currentTimeMillis();
            for (int i = all.length() - 1; i >= 0 && out.length() < size; i--) {
                JSONObject o = all.getJSONObject(i);
                boolean old = now - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.getString("create_time")).getTime() > HISTORY_AGE_MS;
                boolean unpaid = o.optInt("pay_status") == 0 && o.optInt("order_status") != CANCELLED;
                boolean toReceive = o.optInt("pay_status") == 1 && o.optInt("order_status") != RECEIVED;
                if (old != history || type == TYPE_UNPAID && !unpaid || type == TYPE_TO_RECEIVE && !toReceive) continue;
                if (skip-- > 0) continue;
                out.put(o);
            }
        }
        return new JSONObject().put("htag", "order").put("order_list", out);
    }

    static JSONObject find(ShopServer s, String user, String orderNo) throws Exception {
        JSONArray all = ShopServer.listOf(s.orders, user);
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).optString("order_no").equals(orderNo)) return all.getJSONObject(i);
        throw new ShopServer.ApiError(1, "订单不存在");
    }

    static JSONObject payment(ShopServer s, int id) throws Exception {
        JSONArray all = s.catalog.getJSONArray("payments");
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getInt("id") == id) return all.getJSONObject(i);
        throw new ShopServer.ApiError(1, "不支持的支付方式");
    }

    /** The user's order and its node whose key has the value and whose button flag is on. */
    static Object[] node(ShopServer s, String user, String key, String value, String button) throws Exception {
        JSONArray all = ShopServer.listOf(s.orders, user);
        for (int i = 0; i < all.length(); i++) {
            JSONArray nodes = all.getJSONObject(i).getJSONArray("order_comments");
            for (int k = 0; k < nodes.length(); k++) {
                JSONObject n = nodes.getJSONObject(k);
                if (value != null && value.equals(n.optString(key)) && n.optInt(button) == 1)
                    return new Object[] {all.getJSONObject(i), n};
            }
        }
        throw new ShopServer.ApiError(1, "物流信息不存在或已处理");
    }

    /** Puts a plain node at the top of the order's logistics log. */
    static void addNode(JSONObject order, String content) throws Exception {
        JSONArray nodes = order.getJSONArray("order_comments"), out = new JSONArray();
        out.put(new JSONObject().put("id", order.getString("order_no") + "-" + (nodes.length() + 1)).put("content", content)
                .put("event_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).put("package_id", "")
                .put("express_no", "").put("ico_url", "").put("payable_button", 0).put("got_goods_button", 0)
                .put("confirm_receiving_button", 0).put("apply_button", 0).put("goods", new JSONArray())
                .put("track_details", new JSONArray()));
        for (int i = 0; i < nodes.length(); i++) out.put(nodes.get(i));
        order.put("order_comments", out);
    }
}
