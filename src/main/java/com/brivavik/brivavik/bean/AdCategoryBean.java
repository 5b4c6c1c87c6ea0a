/*
 * Turns a reply whose data object maps category ids to ad arrays into a map from int id to AdBean
 * lists, which callers read through getAdsByCategory. parse reads the envelope first and fills the
 * map only on success. Any malformed part discards the whole result rather than keeping the
 * categories read so far.
 */
package com.brivavik.brivavik.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Ads grouped by category id. */
public class AdCategoryBean extends BaseResultBean {
    private static final long serialVersionUID = -1216409383420616305L;

    public HashMap<Integer, ArrayList<AdBean>> ads = new HashMap<Integer, ArrayList<AdBean>>();

    /** Never null; empty when the category has no ads. */
    public ArrayList<AdBean> getAdsByCategory(int cid) {
        ArrayList<AdBean> list = ads.get(cid);
        // The empty list for an unknown id is a new object on each call, so adding to it never
        // changes ads.
        return list == null ? new ArrayList<AdBean>() : list;
    }

    public static AdCategoryBean parse(JSONObject json) {
        AdCategoryBean bean = new AdCategoryBean();
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                JSONObject data = json.getJSONObject("data");
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String cid = keys.next();
                    JSONArray array = data.getJSONArray(cid);
                    ArrayList<AdBean> list = new ArrayList<AdBean>();
                    for (int i = 0; i < array.length(); i++) {
                        list.add(AdBean.fromJson(array.getJSONObject(i)));
                    }
                    // Each key is a category id as text, e.g. "12" becomes key 12; a key that is
                    // not a number throws NumberFormatException, which the catch turns into a null
                    // result like a JSON error.
                    bean.ads.put(Integer.parseInt(cid), list);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bean;
    }
}
