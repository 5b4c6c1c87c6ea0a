/* Part of the shop server stand-in (see ShopServer): the account methods. */
package com.brivavik.server;

import java.util.Map;

import org.json.JSONObject;

class AccountApi {
    static final String LOGIN = "sso_account.login";

    static void register(ShopServer s) {
        // The seeded user (README): 13800000000 / 123456.
        s.users.put("13800000000", new JSONObject(Map.of("password", "123456", "head_ico", "",
                "is_receive_app_message", 0)));
        s.register(LOGIN, c -> {
            String name = c.str("username");
            JSONObject user = name == null ? null : s.users.get(name);
            if (user == null || !user.optString("password").equals(c.str("password")))
                throw new ShopServer.ApiError(1, "用户名或密码错误");
            return new JSONObject().put("sid", s.openSession(name)).put("user_name", name)
                    .put("head_ico", user.optString("head_ico"))
                    .put("is_receive_app_message", user.optInt("is_receive_app_message"));
        });
    }
}
