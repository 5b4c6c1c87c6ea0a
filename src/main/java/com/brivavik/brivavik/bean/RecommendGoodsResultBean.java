/*
 * Parses one page of a goods list into GoodsBean items plus a banner picture and a page number,
 * and merges later pages into the first with append.
 */
package com.brivavik.brivavik.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One page (30 goods) of a goods list or topic, with the topic's banner picture. */
public class RecommendGoodsResultBean extends BaseResultBean {
    private static final long serialVersionUID = 7462287345521843510L;

    public ArrayList<GoodsBean> goodsBeans = new ArrayList<GoodsBean>();
    public String pic;
    public int page = 1;

    /** Adds the goods of a following page. */
    public void append(RecommendGoodsResultBean next) {
        // Only the goods list grows, and page follows the newest page; pic keeps the value from
        // the first page.
        goodsBeans.addAll(next.goodsBeans);
        page = next.page;
    }

    public static RecommendGoodsResultBean parse(JSONObject json) {
        RecommendGoodsResultBean bean = new RecommendGoodsResultBean();
        bean.parseResult(json);
        if (bean.isSuccess()) {
            try {
                JSONObject data = json.getJSONObject("data");
                bean.pic = data.optString("pic");
                // A reply without page counts as page 1.
                bean.page = data.optInt("page", 1);
                // goods is required: if it is missing, null is returned even though pic and page
                // were already read.
                JSONArray goods = data.getJSONArray("goods");
                for (int i = 0; i < goods.length(); i++) {
                    bean.goodsBeans.add(GoodsBean.fromJson(goods.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bean;
    }
}
