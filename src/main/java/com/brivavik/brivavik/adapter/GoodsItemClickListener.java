package com.brivavik.brivavik.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.activity.GoodsDetailActivity;
import com.brivavik.brivavik.activity.LoginActivity;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.GoodsBean;

/**
 * Handles clicks from GoodsListAdapter rows and cart buttons. Either view must carry its GoodsBean
 * under the R.layout.item_global key.
 */
class GoodsItemClickListener implements View.OnClickListener {

	final GoodsListAdapter adapter;

	GoodsItemClickListener(GoodsListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {

		GoodsBean tag = (GoodsBean) view.getTag(R.layout.item_global);
		// The htag is kept before branching, so it is recorded even when the user is
		// sent to log in.
		BrivaVikApplication.setHtag(tag.htag);
		Log.i("GlobalAdapter", "htag: " + tag.htag);

		switch (view.getId()) {
		case R.id.global_shopcart:
			if (BrivaVikApplication.loginResult == null) {
				BrivaVikApplication.showShortToast(R.string.unlogin_msg);
				adapter.context.startActivity(new Intent(adapter.context,
						LoginActivity.class));
			} else {
				if (tag != null) {
					ApiRequests.startJoinCartRequest(tag.goodsId, 1,
							true, new ShoppingCartCallback(this));
				}
			}
			break;
		default:
			Intent i = new Intent(adapter.context, GoodsDetailActivity.class);
			// NEW_TASK is needed when the adapter's context is not an Activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("goods", tag);
			i.putExtra("sku_id", tag.skuId);

			adapter.context.startActivity(i);
			break;
		}
	}

}
