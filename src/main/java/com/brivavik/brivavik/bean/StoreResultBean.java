/*
 * Parses a favorites response into store items nested under data.favorite_data.data, tags each
 * item with the htag found in data, and appends later pages through mergeFrom. An unsuccessful
 * response yields the bean with an empty list.
 */
package com.brivavik.brivavik.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收藏
 */
public class StoreResultBean extends CacheResultBean {
	private static final long serialVersionUID = 4268279440593940866L;

	public int page = 1;
	public int depreciatecount;
	public String storeHtag;
	public ArrayList<StoreBean> storeBeans = new ArrayList<StoreBean>();

	/**
	 * 合并新数据
	 * 
	 * @param storeResultBean
	 */
	public void mergeFrom(StoreResultBean storeResultBean) {
		storeBeans.addAll(storeResultBean.storeBeans);
		page = storeResultBean.page;
	}

	/**
	 * 静态构造函数
	 * 
	 * @param object
	 * @return
	 */
	public static StoreResultBean fromJson(JSONObject object) {
		StoreResultBean storeResultBean = new StoreResultBean();
		storeResultBean.parseResult(object);

		if (storeResultBean.isSuccess()) {
			// A successful response is expected to carry a "data" object. Without one, dataObject
			// is null and the next line throws NullPointerException out of fromJson.
			JSONObject dataObject = object.optJSONObject("data");
			storeResultBean.storeHtag = dataObject.optString("htag");
			storeResultBean.depreciatecount = dataObject
					.optInt("depreciatecount");
			// Items are read from data.favorite_data.data. When that object or array is missing,
			// storeBeans stays empty.
			dataObject = dataObject.optJSONObject("favorite_data");
			JSONArray jsonArray = dataObject == null ? null : dataObject.optJSONArray("data");
			if (jsonArray != null) {
				for (int i = 0, count = jsonArray.length(); i < count; i++) {
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					// A slot that is not an object arrives here as null, and StoreBean.fromJson
					// then throws NullPointerException. StoreBean.fromJson never returns null, so
					// every other slot adds an entry.
					StoreBean storeBean = StoreBean.fromJson(jsonObject,
							storeResultBean.storeHtag);
					if (storeBean != null) {
						storeResultBean.storeBeans.add(storeBean);
					}
				}
			}
		}

		return storeResultBean;
	}

}
