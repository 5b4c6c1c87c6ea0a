package com.brivavik.brivavik.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One page of the sales ads (30 a page); page is the page it answers. */
public class AdSalesResultBean extends CacheResultBean {
    private static final long serialVersionUID = 309452109720895L;

    public ArrayList<AdBean> adBean = new ArrayList<AdBean>();
    public int page = 1;

    /** null when the data list is malformed. */
    public static AdSalesResultBean parse(JSONObject json) {
        AdSalesResultBean bean = new AdSalesResultBean();
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                JSONArray list = json.getJSONArray("data");
                for (int i = 0; i < list.length(); i++) {
                    bean.adBean.add(AdBean.fromJson(list.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bean;
    }

    /** Adds the ads of a following page. */
    public void append(AdSalesResultBean next) {
        adBean.addAll(next.adBean);
        page = next.page;
    }
}
