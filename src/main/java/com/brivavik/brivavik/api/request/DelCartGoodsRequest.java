/*
 * Removes the cart entry identified by combineId and parses the reply as a ShoppingCartResultBean.
 */
package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.ShoppingCartResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * desc:删除购物车的商品
 *
 */

public class DelCartGoodsRequest extends ApiRequest {
	private String combineId;

	public void setCombineId(String combineId) {
		this.combineId = combineId;
	}

	@Override
	public String getUrl() {
		return ApiConfig.delCartGoodsMethod;
	}

	@Override
	public JSONObject toJson() {
		JSONObject object = null;
		try {
			object = new JSONObject();
			object.put("combine_id", combineId);
		} catch (JSONException e) {
			e.printStackTrace();
			// Unlike most request classes here, a JSONException yields a null body instead of a
			// partly built object.
			object = null;
		}
		return object;
	}

	@Override
    public Object parseResult(JSONObject js) {
        // The reply is parsed as a full cart bean rather than a bare status.
        return ShoppingCartResultBean.parse(js);
    }
}
