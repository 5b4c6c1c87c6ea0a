/*
 * Callback for the stored-item id request: it flags each loaded goods entry whose skuId matches a
 * returned id, ignoring letter case, then refreshes both adapters.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.GoodsBean;
import com.brivavik.brivavik.bean.SkuIdsResultBean;

class GodRecommendCallback implements ApiRequests.ResponseCallback
{
	GodRecommendCallback( GodActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onResponse( BaseResultBean result )
	{
		if ( result.isSuccess() )
		{
			String[] storeGoodsIds = ( (SkuIdsResultBean) result ).skuIds;
			if ( storeGoodsIds != null )
			{
				for ( int i = 0; i < storeGoodsIds.length; i++ )
				{
					// The inner loop stops at the first match, so each returned id flags at most
					// one goods entry.
					for ( GoodsBean bean : activity.mRecommendGoodsResultBean.goodsBeans )
					{
						if ( bean.skuId.equalsIgnoreCase( storeGoodsIds[ i ] ) )
						{
							bean.isStore = true;
							break;
						}
					}
				}
			}
			activity.mGodImageAdapter.setGoods( activity.mRecommendGoodsResultBean.goodsBeans );
			activity.mGodImageAdapter.notifyDataSetChanged();
			activity.mAdapter.notifyDataSetChanged();
		}
	}

	final GodActivity activity;
}
