/*
 * Parses the full category list: after the envelope, each object of the data array becomes a
 * CategoryBean. The class extends CacheResultBean so the list can be saved and reloaded between
 * starts.
 */
package com.brivavik.brivavik.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** All categories. */
public class CategoryResultBean extends CacheResultBean {
    private static final long serialVersionUID = 2073631863197L;

    public ArrayList<CategoryBean> categoryBeans = new ArrayList<CategoryBean>();

    /** null when the data list is malformed. */
    public static CategoryResultBean parse(JSONObject json) {
        CategoryResultBean bean = new CategoryResultBean();
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                // On success, data must be an array of objects; otherwise the result is null
                // rather than partly filled.
                JSONArray list = json.getJSONArray("data");
                for (int i = 0; i < list.length(); i++) {
                    bean.categoryBeans.add(CategoryBean.fromJson(list.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bean;
    }
}
