/*
 * Parses one reply page of Find goods into GoodsFindBean items, and lets later pages be merged
 * into the first with append, so one bean holds the whole scrolled list.
 */
package com.brivavik.brivavik.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One page of the Find waterfall, newest first. */
public class GoodsFindResultBean extends CacheResultBean {
    private static final long serialVersionUID = 262943151217873L;

    public ArrayList<GoodsFindBean> goodsBeans = new ArrayList<GoodsFindBean>();
    public int page = 1;

    /** null when the data list is malformed. */
    public static GoodsFindResultBean parse(JSONObject json) {
        GoodsFindResultBean bean = new GoodsFindResultBean();
        // The reply status is read first, and data is read only on success; a failed reply yields
        // a bean with an empty list, not null.
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                // If data is missing or not an array, or any element is not an object, the items
                // read so far are dropped and null is returned.
                JSONArray list = json.getJSONArray("data");
                for (int i = 0; i < list.length(); i++) {
                    bean.goodsBeans.add(GoodsFindBean.fromJson(list.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bean;
    }

    public int getGoodsCount() {
        return goodsBeans.size();
    }

    /**
     * The items of next go after the current ones, and page takes next's value.
     */
    public void append(GoodsFindResultBean next) {
        goodsBeans.addAll(next.goodsBeans);
        page = next.page;
    }
}
