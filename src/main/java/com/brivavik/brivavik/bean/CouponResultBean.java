/*
 * Parses one page of coupons from the data array, each object through CouponBean.fromJson. A JSON
 * error makes parse return null, and append joins a later page onto this one.
 */
package com.brivavik.brivavik.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One page of the user's coupons. */
public class CouponResultBean extends BaseResultBean {
    private static final long serialVersionUID = 190511365928165L;

    public ArrayList<CouponBean> couponBeans = new ArrayList<CouponBean>();
    /**
     * parse never sets page, so it stays 0 unless the caller fills it before append copies it
     * over.
     */
    public int page;

    /** null when the data list is malformed. */
    public static CouponResultBean parse(JSONObject json) {
        CouponResultBean bean = new CouponResultBean();
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                JSONArray list = json.getJSONArray("data");
                for (int i = 0; i < list.length(); i++) {
                    bean.couponBeans.add(CouponBean.fromJson(list.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bean;
    }

    public void append(CouponResultBean next) {
        couponBeans.addAll(next.couponBeans);
        page = next.page;
    }
}
