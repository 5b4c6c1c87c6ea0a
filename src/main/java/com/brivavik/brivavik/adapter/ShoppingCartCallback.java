/*
 * Handles the add-to-cart response from the request that GoodsItemClickListener starts. On success
 * the result is cast to ShoppingCartResultBean and stored as the application's cart, then a
 * confirmation message is shown. Otherwise the result's msg is shown.
 */
package com.brivavik.brivavik.adapter;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.ShoppingCartResultBean;

class ShoppingCartCallback implements ApiRequests.ResponseCallback {

	final GoodsItemClickListener parentListener;

	ShoppingCartCallback(GoodsItemClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onResponse(BaseResultBean result) {
		if (result.isSuccess()) {
			BrivaVikApplication.setCart((ShoppingCartResultBean) result);
			BrivaVikApplication.showShortMessage("商品已成功加入购物车");
		} else {
			BrivaVikApplication.showShortMessage(result.msg);
		}
	}

}
