/*
 * Builds one home floor from JSON. Title and link fields are copied as text, the colour string is
 * parsed into an Android colour int, and each object in floor_datas becomes an AdBean.
 */
package com.brivavik.brivavik.bean;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A home floor: a coloured title that leads somewhere, and up to 6 ads. */
public class FloorBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 5871939176446416035L;

    public String title;
    public int color;
    public ArrayList<AdBean> floorDatas = new ArrayList<AdBean>();
    public String type;
    public String type_value;
    public String type_extra_value;

    public static FloorBean fromJson(JSONObject json) {
        FloorBean bean = new FloorBean();
        bean.title = json.optString("title");
        try {
            // parseColor takes forms such as "#FF0000"; an unknown name or malformed hex throws
            // IllegalArgumentException and falls back to black.
            bean.color = Color.parseColor(json.optString("color"));
        } catch (IllegalArgumentException e) {
            bean.color = Color.BLACK;
        }
        bean.type = json.optString("type");
        bean.type_value = json.optString("type_value");
        bean.type_extra_value = json.optString("type_extra_value");
        JSONArray ads = json.optJSONArray("floor_datas");
        for (int i = 0; ads != null && i < ads.length(); i++) {
            // Entries that are not objects are skipped rather than failing the floor.
            if (ads.optJSONObject(i) != null) {
                bean.floorDatas.add(AdBean.fromJson(ads.optJSONObject(i)));
            }
        }
        return bean;
    }
}
