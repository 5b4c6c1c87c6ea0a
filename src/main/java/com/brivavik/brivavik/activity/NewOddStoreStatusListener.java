/*
 * Applies a server list of SKU ids to the activity's recommended goods: every id marks a matching
 * goods bean (compared ignoring case) with isStore true, then the adapter gets the list again and
 * redraws.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.GoodsBean;
import com.brivavik.brivavik.bean.SkuIdsResultBean;

class NewOddStoreStatusListener implements ApiRequests.ResponseCallback {
	final NewOddActivity activity;

	NewOddStoreStatusListener(NewOddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResultBean response) {

		if (response.isSuccess()) {
			final String[] skuIds = ((SkuIdsResultBean) response).skuIds;
			// A null id array skips the marking but still refreshes the adapter; a failed response
			// changes nothing.
			if (skuIds != null) {

				for (int i = 0; i < skuIds.length; i++) {
					for (GoodsBean bean : activity.mRecommendGoodsResultBean.goodsBeans) {
						// The break stops at the first bean matching each id, so later beans with
						// the same skuId stay unmarked.
						if (bean.skuId.equalsIgnoreCase(skuIds[i])) {
							bean.isStore = true;
							break;
						}
					}
				}
			}

			activity.mNewOddAdapter.setGoods(activity.mRecommendGoodsResultBean.goodsBeans);
			activity.mNewOddAdapter.notifyDataSetChanged();
		}

	}
}
