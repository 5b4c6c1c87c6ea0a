/*
 * Parses the home floors from the data array, one FloorBean per element, and extends
 * CacheResultBean so the floors can be stored on disk. If data is not an array, or an element is
 * not an object, parse returns null.
 */
package com.brivavik.brivavik.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The home floors. */
public class FloorResultBean extends CacheResultBean {
    private static final long serialVersionUID = 309723272915371L;

    public ArrayList<FloorBean> floorBeans = new ArrayList<FloorBean>();

    /** null when the data list is malformed. */
    public static FloorResultBean parse(JSONObject json) {
        FloorResultBean bean = new FloorResultBean();
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                JSONArray list = json.getJSONArray("data");
                for (int i = 0; i < list.length(); i++) {
                    bean.floorBeans.add(FloorBean.fromJson(list.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bean;
    }
}
