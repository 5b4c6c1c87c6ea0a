/*
 * Builds one named group of goods from JSON, parsing each goods item through GoodsBean.fromJson
 * into goodsBeans.
 */
package com.brivavik.brivavik.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A named group of an active package's goods; goodsGroupExtraText is a colour. */
public class AdCollectGoodsGroupBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 3577740417960470806L;

    public String goodsGroupName;
    public String goodsGroupExtraText;
    public ArrayList<GoodsBean> goodsBeans = new ArrayList<GoodsBean>();

    public static AdCollectGoodsGroupBean fromJson(JSONObject json) throws JSONException {
        AdCollectGoodsGroupBean bean = new AdCollectGoodsGroupBean();
        bean.goodsGroupName = json.optString("goods_group_name");
        bean.goodsGroupExtraText = json.optString("goods_group_extra_text");
        // goods is required: getJSONArray throws JSONException when it is missing, and the
        // exception goes to the caller, where AdCollectGoodsResultBean.parse drops the whole page.
        JSONArray goods = json.getJSONArray("goods");
        for (int i = 0; i < goods.length(); i++) {
            bean.goodsBeans.add(GoodsBean.fromJson(goods.getJSONObject(i)));
        }
        return bean;
    }
}
