/*
 * Shows a list of goods with an image, two prices, a title, an optional recommendation reason and
 * a store toggle, and hands all clicks to one shared NewOddClickListener. Each row view and store
 * button carries its bound GoodsBean as a tag, and the store button also carries its position, so
 * the listener needs no lookups. When a store click needs a login, the listener parks the button
 * and bean in storeButton and tmpBean, and the receiver from getStoreReceiver later runs
 * toggleStore on them. The is_storing flag is shared with the listener and refuses a second store
 * request while one is marked in progress.
 */
package com.brivavik.brivavik.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.GoodsBean;
import com.brivavik.brivavik.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class NewOddAdapter extends BaseAdapter {

	/**
	 * Held by reference from setGoods; null means no rows.
	 */
	public ArrayList<GoodsBean> goods;

	/**
	 * 避免在其它activity中没有主动更新收藏状态导致显示不一致的问题
	 */
	GoodsBean tmpBean;

	/**
	 * 是否有重复提交的情况
	 */
	boolean is_storing = false;

	/**
	 * Used to inflate rows and, through the click listener, to start activities.
	 */
	Context context;

	public NewOddAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Does not trigger a redraw; the caller must refresh the list after replacing the data.
	 */
	public void setGoods(ArrayList<GoodsBean> goods) {
		this.goods = goods;
	}

	public int getGoodsSize() {
		if (goods == null) {
			return 0;
		} else {
			return goods.size();
		}
	}

	@Override
	public int getCount() {
		// Null and empty both give zero rows.
		if (goods == null || goods.size() == 0) {
			return 0;
		}
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return getGoodsAt(position);
	}

	public GoodsBean getGoodsAt(int position) {
		// A position past the end returns null instead of throwing; for example, position 5 with 5
		// goods gives null. The list must not be null here.
		if (position > goods.size() - 1) {
			return null;
		}
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * The same placeholder drawable shows while loading, for an empty URL and on failure; images
	 * are cached in memory and on disk.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.bg_placeholder_1)
			.showImageForEmptyUri(R.drawable.bg_placeholder_1)
			.showImageOnFail(R.drawable.bg_placeholder_1).cacheInMemory()
			.cacheOnDisc().build();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder goodsViewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_new_odd, null, false);
			goodsViewHolder = new GoodsViewHolder(convertView);
			convertView.setTag(goodsViewHolder);
		} else {
			goodsViewHolder = (GoodsViewHolder) convertView.getTag();
		}
		GoodsBean goodsBean = goods.get(position);
		// The bean is tagged under the layout id as key, so the click listener can read which
		// goods a row shows, while the holder stays in the plain tag.
		convertView.setTag(R.layout.item_new_odd, goodsBean);
		// The active image is used only when it is non-null, not empty and not the literal text
		// "null" in any letter case. Otherwise originalPaiyunimg is loaded, and the options supply
		// the placeholder if that URL is empty too.
		if (goodsBean.activeGoodsImgUrl != null
				&& !goodsBean.activeGoodsImgUrl.equalsIgnoreCase("null")
				&& goodsBean.activeGoodsImgUrl.length() != 0) {
			ImageLoader.getInstance().displayImage(
					goodsBean.activeGoodsImgUrl, goodsViewHolder.goodsImage,
					imageOptions, ImageUtils.getLoadingListener());
		} else {
			ImageLoader.getInstance().displayImage(
					goodsBean.originalPaiyunimg, goodsViewHolder.goodsImage,
					imageOptions, ImageUtils.getLoadingListener());
		}
		// The RMB price comes first, and the price in the seller's currency follows in brackets;
		// for example, symbol "$" and price 12 give "($12)".
		goodsViewHolder.priceText.setText("¥" + goodsBean.sellPriceRmb);
		goodsViewHolder.originalPriceText.setText("(" + goodsBean.currencySymbol
				+ goodsBean.sellPrice + ")");
		goodsViewHolder.titleText.setText(goodsBean.name);
		// A click on the row itself reaches the listener's default branch, which opens the goods
		// detail.
		convertView.setOnClickListener(clickListener);

		// The icon is set on every bind because the view may be recycled from a row in the other
		// state.
		if (goodsBean.isStore) {
			goodsViewHolder.storeButton
					.setImageResource(R.drawable.new_odd_stored_btn);
		} else {
			goodsViewHolder.storeButton
					.setImageResource(R.drawable.new_odd_store_btn);
		}
		// Both tags are rewritten on every bind, so a recycled button always points at the bean
		// and position it now shows.
		goodsViewHolder.storeButton.setTag(R.layout.item_new_odd, goodsBean);
		goodsViewHolder.storeButton.setTag(R.id.new_odd_store,
				Integer.valueOf(position));
		goodsViewHolder.storeButton.setOnClickListener(clickListener);

		// A null or empty reason hides the reason text and its divider together.
		if (goodsBean.recommendedReason == null
				|| goodsBean.recommendedReason.length() <= 0) {
			goodsViewHolder.reasonText.setVisibility(View.GONE);
			goodsViewHolder.divider.setVisibility(View.GONE);
		} else {
			goodsViewHolder.reasonText.setVisibility(View.VISIBLE);
			goodsViewHolder.divider.setVisibility(View.VISIBLE);
			goodsViewHolder.reasonText.setText(goodsBean.recommendedReason);
		}

		// The empty marker shows only when storeNums is exactly 0.
		goodsViewHolder.emptyView.setVisibility(goodsBean.storeNums == 0 ? View.VISIBLE
				: View.GONE);
		return convertView;
	}

	/**
	 * The caller registers this receiver; it runs toggleStore for the button parked by a store
	 * click made without a login.
	 */
	public BroadcastReceiver getStoreReceiver() {
		return storeReceiver;
	}

	/**
	 * Set by the click listener only when a store click happened without a login; toggleStore
	 * needs this field and tmpBean to be set before the broadcast arrives.
	 */
	ImageButton storeButton;

	/**
	 * One listener instance serves every row and store button and tells them apart by view id.
	 */
	public View.OnClickListener clickListener = new NewOddClickListener(this);

	/**
	 * Repeats the listener's logged-in store path for the parked button and bean: it flips the
	 * icon at once, then sends a cancel or an add request carrying the stored position. Without a
	 * login it does nothing; while a request is marked in progress it only shows a toast.
	 */
	private void toggleStore() {
		if (BrivaVikApplication.loginResult != null) {
			int position = (Integer) storeButton
					.getTag(R.id.new_odd_store);
			if (!is_storing) {
				is_storing = true;
				if (tmpBean.isStore) {
					storeButton.setImageResource(R.drawable.new_odd_store_btn);
					ApiRequests.startCancelFavoriteRequest(
							new String[] { tmpBean.skuId },
							new StoreUnfollowAfterLoginCallback(this, position));
				} else {
					storeButton
							.setImageResource(R.drawable.new_odd_stored_btn);
					ApiRequests.startFavoriteAddRequest(tmpBean.skuId,
							new StoreFollowAfterLoginCallback(this, position));
				}
			} else {
				if (tmpBean.isStore) {
					BrivaVikApplication.showShortToast(R.string.tip_store_canceling);
				} else {
					BrivaVikApplication.showShortToast(R.string.tip_storeing);
				}
			}
		}
	}

	private StoreReceiver storeReceiver = new StoreReceiver();

	/**
	 * Caches a row's views; getView sets the store button's tags separately.
	 */
	private static final class GoodsViewHolder {
		ImageView goodsImage;
		TextView priceText;
		TextView originalPriceText;
		TextView titleText;
		ImageButton storeButton;
		TextView reasonText;
		View divider;
		View emptyView;

		public GoodsViewHolder(View convertView) {
			goodsImage = (ImageView) convertView
					.findViewById(R.id.new_odd_img);
			priceText = (TextView) convertView
					.findViewById(R.id.new_odd_price);
			originalPriceText = (TextView) convertView
					.findViewById(R.id.new_odd_price2);
			titleText = (TextView) convertView
					.findViewById(R.id.new_odd_title);
			storeButton = (ImageButton) convertView
					.findViewById(R.id.new_odd_store);
			reasonText = (TextView) convertView
					.findViewById(R.id.new_odd_content);
			divider = convertView.findViewById(R.id.new_odd_line);
			emptyView = convertView.findViewById(R.id.new_odd_nil);
		}
	}

	/**
	 * 收藏事件 接收广播
	 * 
	 */
	private class StoreReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The intent's contents are ignored; any received broadcast triggers the toggle.
			toggleStore();
		}
	}
}
