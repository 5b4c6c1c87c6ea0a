/*
 * Parses the filter choices of a search reply. data must be an object holding a filters array, and
 * each element becomes a FilterBean.
 */
package com.brivavik.brivavik.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The filter choices of a goods search (its data.filters). */
public class FilterResultBean extends BaseResultBean {
    private static final long serialVersionUID = 28450513012239L;

    public ArrayList<FilterBean> filterBeans = new ArrayList<FilterBean>();

    /** null when the data list is malformed. */
    public static FilterResultBean parse(JSONObject json) {
        FilterResultBean bean = new FilterResultBean();
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                // A missing data object, a missing filters array or a non-object element throws,
                // and the whole result is returned as null.
                JSONArray list = json.getJSONObject("data").getJSONArray("filters");
                for (int i = 0; i < list.length(); i++) {
                    bean.filterBeans.add(FilterBean.fromJson(list.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bean;
    }
}
