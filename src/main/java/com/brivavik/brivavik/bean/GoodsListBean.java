/*
 * Parses the "data" array of a successful response into goods entries and skips any entry that
 * GoodsBean.fromJson returns as null. A missing or malformed array makes the whole result null,
 * while an unsuccessful response yields the bean with an empty list.
 */
package com.brivavik.brivavik.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多个商品详情
 */
public class GoodsListBean extends BaseResultBean {
	public ArrayList<GoodsBean> goodsBeans = new ArrayList<GoodsBean>();

	public static GoodsListBean fromJson(JSONObject object) {
		GoodsListBean goodsListBean = new GoodsListBean();
		goodsListBean.parseResult(object);

		if (goodsListBean.isSuccess()) {
			try {
				JSONArray jsonArray = object.getJSONArray("data");
				int goodsCount = jsonArray.length();
				for (int i = 0; i < goodsCount; i++) {
					GoodsBean goodsBean = GoodsBean.fromJson(jsonArray.getJSONObject(i));
					if (goodsBean != null) {
						goodsListBean.goodsBeans.add(goodsBean);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				goodsListBean = null;
			}
		}

		return goodsListBean;
	}
}
