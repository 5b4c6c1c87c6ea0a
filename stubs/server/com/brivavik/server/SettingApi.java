/* Part of the shop server stand-in (see ShopServer): the settings methods. */
package com.brivavik.server;

import org.json.JSONObject;

class SettingApi {
    static void register(ShopServer s) {
        s.register("app_setting.feedback", c -> {
            s.feedback.add(new JSONObject().put("user", c.userOrNull()).put("email", c.str("email"))
                    .put("content", c.str("content")));
            return null;
        });
    }
}
