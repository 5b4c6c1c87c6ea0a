/*
 * Parses the favourites reply, whose data is a plain array of sku ids, into a string array.
 */
package com.brivavik.brivavik.bean;

import org.json.JSONArray;
import org.json.JSONObject;

/** The sku ids in the user's favourites. */
public class SkuIdsResultBean extends BaseResultBean {
    private static final long serialVersionUID = -1129935290418001338L;

    public String[] skuIds;

    public static SkuIdsResultBean parse(JSONObject json) {
        SkuIdsResultBean bean = new SkuIdsResultBean();
        bean.parseResult(json);
        JSONArray data = json.optJSONArray("data");
        // skuIds stays null, not empty, when the status failed or when data is missing or not an
        // array, so a reader must check it for null.
        if (bean.isSuccess() && data != null) {
            bean.skuIds = new String[data.length()];
            for (int i = 0; i < data.length(); i++) {
                bean.skuIds[i] = data.optString(i);
            }
        }
        return bean;
    }
}
