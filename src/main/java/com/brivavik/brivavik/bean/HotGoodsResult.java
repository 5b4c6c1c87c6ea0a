/*
 * Parses the hot-sale reply, where data is an object holding an htag string and a list array, and
 * each list element becomes a HotGoodsResultBean.
 */
package com.brivavik.brivavik.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The hot-sale strip of a goods and its tracking tag. */
public class HotGoodsResult extends BaseResultBean {
    private static final long serialVersionUID = -3127043707893526419L;

    public ArrayList<HotGoodsResultBean> mHotGoodsBean = new ArrayList<HotGoodsResultBean>();
    public String mHtag;

    public static HotGoodsResult parse(JSONObject json) {
        HotGoodsResult bean = new HotGoodsResult();
        // On a failed status data is never read, so the bean comes back with an empty list and
        // mHtag null.
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                JSONObject data = json.getJSONObject("data");
                // optString is used here, so a missing htag leaves an empty string rather than
                // failing.
                bean.mHtag = data.optString("htag");
                // Unlike htag, list is required: if it is missing or not an array, the whole
                // result becomes null.
                JSONArray list = data.getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    bean.mHotGoodsBean.add(HotGoodsResultBean.fromJson(list.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bean;
    }
}
