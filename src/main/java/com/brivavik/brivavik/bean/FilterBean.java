/*
 * Holds one filter choice as copied by fromJson. The fields keep the JSON key names; missing
 * strings become empty and a missing filter_id becomes 0, so an absent choice is not told apart
 * from one with id 0.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;

import org.json.JSONObject;

/** One choice of a goods-list filter (brand, size ...). */
public class FilterBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -4907719532880021773L;

    public String filter_type;
    public String filter_type_name;
    public String filter_name;
    public int filter_id;

    public static FilterBean fromJson(JSONObject json) {
        FilterBean bean = new FilterBean();
        bean.filter_type = json.optString("filter_type");
        bean.filter_type_name = json.optString("filter_type_name");
        bean.filter_name = json.optString("filter_name");
        bean.filter_id = json.optInt("filter_id");
        return bean;
    }
}
