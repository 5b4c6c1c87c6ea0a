// Stand-in for the LianLian payment SDK's helper (the SDK can't be had here).
package com.zenbevio.pay.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseHelper {
    /** Parses a JSON object; text that is not one gives an empty object, never null. */
    public static JSONObject string2JSON(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}
