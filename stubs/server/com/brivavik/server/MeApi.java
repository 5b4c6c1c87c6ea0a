/*
 * Part of the shop server stand-in (see ShopServer): the "me" methods. The order counts, the head
 * picture upload (kept in s.uploads and served under img/), the notification flags, setting the
 * default address and deleting one, the coupons by state and the favourites by type, paged.
 * A user coupon is a catalogue coupon with "used" 0/1; its state is 1 when used, else 2 once its
 * expired_time has passed, else 0.
 */
package com.brivavik.server;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

class MeApi {
    static void register(ShopServer s) {
        s.register("app_setting.get_my_data", c -> {
            JSONArray orders = ShopServer.listOf(s.orders, c.user());
            int unpaid = 0, toReceive = 0;
            for (int i = 0; i < orders.length(); i++) {
                JSONObject o = orders.getJSONObject(i);
                if (o.optInt("pay_status") == 0 && o.optInt("order_status") != OrderListApi.CANCELLED) unpaid++;
                if (o.optInt("pay_status") == 1 && o.optInt("order_status") != OrderListApi.RECEIVED) toReceive++;
            }
            return new JSONObject().put("unpay_count", unpaid).put("deliver_count", toReceive)
                    .put("point", s.users.get(c.user()).optInt("point"));
        });
        s.register("app_setting.upload_user_head_ico", c -> {
            String user = c.user();
            byte[] picture = c.files.get("head_ico");
            if (picture == null || picture.length == 0) throw new ShopServer.ApiError(1, "请选择头像图片");
            String name = "head_" + ShopServer.md5(user + System.nanoTime()).substring(0, 12) + ".jpg";
            s.uploads.put(name, picture);
            String url = s.host() + "/img/" + name;
            s.users.get(user).put("head_ico", url);
            return new JSONObject().put("head_ico", url);
        });
        s.register("app_setting.set_receive_message", c -> {
            s.users.get(c.user()).put("is_receive_app_message", c.param.getInt("is_receive_app_message"));
            return null;
        });
        s.register("app_setting.set_default_address", c -> {
            JSONArray all = ShopServer.listOf(s.addresses, c.user());
            JSONObject chosen = address(all, c.str("address_no"));
            for (int i = 0; i < all.length(); i++) all.getJSONObject(i).put("is_default", "0");
            chosen.put("is_default", "1");
            return null;
        });
        s.register("app_setting.delete_address", c -> {
            JSONArray all = ShopServer.listOf(s.addresses, c.user());
            JSONObject gone = address(all, c.str("address_no"));
            for (int i = 0; i < all.length(); i++) if (all.get(i) == gone) all.remove(i);
            return null;
        });
        s.register("app_user.get_coupon_list", c -> {
            JSONArray all = ShopServer.listOf(s.coupons, c.user()), out = new JSONArray();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            for (int i = 0; i < all.length(); i++) {
                JSONObject coupon = all.getJSONObject(i);
                int state = coupon.optInt("used") == 1 ? 1 : coupon.getString("expired_time").compareTo(today) < 0 ? 2 : 0;
                if (String.valueOf(state).equals(c.str("type"))) out.put(coupon);
            }
            return page(out, c.param);
        });
        s.register("app_favorites.get_favorites_list", c -> {
            JSONArray skus = ShopServer.listOf(s.favourites, c.user()), out = new JSONArray();
            JSONObject kept = s.favouritePrices.getOrDefault(c.user(), new JSONObject());
            int cheaper = 0;
            for (int i = skus.length() - 1; i >= 0; i--) { // the latest first
                JSONObject g = CartApi.goods(s, "product", skus.getString(i));
                String price = g.getString("sell_price_rmb"), old = kept.optString(skus.getString(i), price);
                boolean dropped = Double.parseDouble(price) < Double.parseDouble(old);
                if (dropped) cheaper++;
                // price: when favourited; rmb_final_price: now
                JSONObject store = new JSONObject().put("spu_id", g.getString("spu_id")).put("sku_id", skus.getString(i))
                        .put("cn_title", g.getString("name")).put("main_img", g.optString("img")).put("price", old)
                        .put("rmb_final_price", price).put("store_num", g.optInt("store_nums"))
                        .put("is_valid", g.optInt("store_nums") > 0).put("htag", g.optString("htag"));
                // 0 all, 1 cheaper than when favourited, 2 not valid
                int type = c.param.optInt("type");
                if (type == 0 || type == 1 && dropped || type == 2 && g.optInt("store_nums") == 0) out.put(store);
            }
            return new JSONObject().put("htag", "favorites").put("depreciatecount", cheaper)
                    .put("favorite_data", new JSONObject().put("data", page(out, c.param)));
        });
    }

    private static JSONObject address(JSONArray all, String no) throws Exception {
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getString("address_no").equals(no)) return all.getJSONObject(i);
        throw new ShopServer.ApiError(1, "地址不存在");
    }

    private static JSONArray page(JSONArray list, JSONObject param) {
        int size = param.optInt("page_size", 30), from = (Math.max(1, param.optInt("page", 1)) - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = from; i < Math.min(list.length(), from + size); i++) out.put(list.opt(i));
        return out;
    }
}
