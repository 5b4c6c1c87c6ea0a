/* Part of the shop server stand-in (see ShopServer): the H5 pages the app opens in BrowserActivity,
 * plain HTML by path: the About pages, the tax rule (from the merchants' rates), a goods' page (its
 * buttons call the page bridge window.brivavik) and the discover page (links to the home goods). */
package com.brivavik.server;

import org.json.JSONArray;
import org.json.JSONObject;

class Pages {
    /** The page at that path, or null when there is none. */
    static String page(ShopServer s, String path) throws Exception {
        switch (path) {
            case "/about/about":
                return html("关于布瓦维克", "<p>布瓦维克是一家跨境网购商城，海外好物直邮到家。</p><p>正品保障，假一赔十。</p>");
            case "/about/agreement":
                return html("用户协议", "<p>1. 注册即表示您同意本协议。</p><p>2. 请妥善保管您的账号和密码。</p>"
                        + "<p>3. 跨境商品按海关规定缴纳税费。</p>");
            case "/about/changelog":
                return html("新版介绍", "<p>新增发现频道。</p><p>购物车支持使用优惠券。</p>");
            case "/about/tax":
                StringBuilder rates = new StringBuilder("<p>跨境商品按行邮税计税，各商家税率如下：</p>");
                JSONArray ms = s.catalog.getJSONArray("merchants");
                for (int i = 0; i < ms.length(); i++)
                    rates.append("<p>").append(ms.getJSONObject(i).getString("merchant_name")).append("：")
                            .append(Math.round(ms.getJSONObject(i).getDouble("tax_rate") * 1000) / 10.0).append("%</p>");
                return html("关税说明", rates.toString());
            case "/discover":
                StringBuilder links = new StringBuilder();
                JSONArray goods = DiscoverApi.goodsOf(s, "home");
                for (int i = 0; i < goods.length(); i++)
                    links.append("<p><a href=\"").append(goods.getJSONObject(i).getString("url")).append("\">")
                            .append(goods.getJSONObject(i).getString("name")).append("</a></p>");
                return html("发现", links.toString());
        }
        if (!path.startsWith("/goods/")) return null;
        JSONObject g;
        try {
            g = HomeApi.goods(s, path.substring("/goods/".length()));
        } catch (ShopServer.ApiError e) {
            return null;
        }
        String id = g.getString("goods_id");
        return html(g.getString("name"), "<p>¥" + g.getString("sell_price_rmb") + "</p>"
                + "<button onclick=\"window.brivavik.buy('" + id + "', 1, true)\">立即购买</button>"
                + "<button onclick=\"window.brivavik.addCart('" + id + "', 1, true)\">加入购物车</button>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}
