/*
 * Renders goods as list rows that show image, name, prices, savings and a stock marker, with a
 * cart button. Each row and its cart button carry the GoodsBean under the R.layout.item_global tag
 * key. Both share one GoodsItemClickListener, which reads that key to open the detail screen or
 * add the item to the cart. Views are reused through a holder kept in the plain tag, so each bind
 * sets the row's fields again.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.GoodsBean;
import com.brivavik.brivavik.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GoodsListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Public and assigned by setGoods; getView reads it directly.
	 */
	public ArrayList<GoodsBean> goods;
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.bg_placeholder_1)
			.showImageForEmptyUri(R.drawable.bg_placeholder_1)
			.showImageOnFail(R.drawable.bg_placeholder_1)
			.cacheInMemory().cacheOnDisc().build();
	/**
	 * Shared by all rows and cart buttons; clicks are told apart by view id and by the keyed tag.
	 */
	public View.OnClickListener itemClickListener = new GoodsItemClickListener(
			this);

	public GoodsListAdapter(Context c) {
		super();
		context = c;

	}

	public void setGoods(ArrayList<GoodsBean> g) {
		goods = g;
	}

	public int getGoodsCount() {
		if (goods == null)
			return 0;
		return goods.size();
	}

	@Override
	public int getCount() {
		if (goods == null || goods.size() == 0)
			return 0;
		return goods.size();
	}

	@Override
	public Object getItem(int location) {
		return getGoodsAt(location);
	}

	/**
	 * Returns null for an index past the end instead of throwing; a negative index or a null list
	 * still throws.
	 */
	public GoodsBean getGoodsAt(int i) {

		if (i > goods.size() - 1)
			return null;
		return goods.get(i);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View conView, ViewGroup parent) {

		GoodsViewHolder vh = null;
		if (conView == null) {
			conView = LayoutInflater.from(context).inflate(
					R.layout.item_global, null);
			vh = new GoodsViewHolder(conView);
			conView.setTag(vh);
		} else {
			vh = (GoodsViewHolder) conView.getTag();
		}
		GoodsBean goodsBean = goods.get(position);
		// Both views use the same key, so the listener finds the bean whichever of them was
		// tapped.
		conView.setTag(R.layout.item_global, goodsBean);
		vh.cartButton.setTag(R.layout.item_global, goodsBean);

		// Falls back to originalPaiyunimg when the active image URL is null, empty, or the text
		// "null" in any letter case.
		if (goodsBean.activeGoodsImgUrl == null
				|| goodsBean.activeGoodsImgUrl.equalsIgnoreCase("null")
				|| goodsBean.activeGoodsImgUrl.length() == 0) {
			ImageLoader.getInstance().displayImage(goodsBean.originalPaiyunimg,

			vh.image, imageOptions, ImageUtils.getLoadingListener());
		} else {
			ImageLoader.getInstance().displayImage(
					goodsBean.activeGoodsImgUrl, vh.image, imageOptions,
					ImageUtils.getLoadingListener());
		}
		vh.titleView.setText(goodsBean.name);
		vh.priceView.setText("￥" + goodsBean.sellPriceRmb);
		vh.price2View.setText("(" + goodsBean.currencySymbol
				+ goodsBean.sellPrice + ")");

		vh.strikePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		// recommendedReason is parsed as a whole-number original price; null or non-integer text
		// such as "12.5" leaves it at 0, which hides the struck price.
		int originalPrice = 0;
		try {
			if (goodsBean.recommendedReason != null) {
				originalPrice = Integer.valueOf(goodsBean.recommendedReason);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (originalPrice > 0) {
			vh.strikePriceView.setText("旗舰店 ¥" + originalPrice);
			vh.strikePriceView.setVisibility(View.VISIBLE);
		} else {
			vh.strikePriceView.setVisibility(View.GONE);
		}

		// Savings are the original price minus sellPriceRmb, cut to an int. Example: "399" and
		// "299.5" give (int) 99.5 = 99, shown as ￥99. With no original price the result is
		// negative and the savings views are hidden; if sellPriceRmb fails to parse, delta stays 0
		// and they are hidden too.
		if (goodsBean.sellPriceRmb != null) {
			int delta = 0;
			try {
				delta = (int) (originalPrice - Double
						.valueOf(goodsBean.sellPriceRmb));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (delta > 0) {
				vh.salesView.setText("￥" + delta);
				vh.priceTitleView.setVisibility(View.VISIBLE);
				vh.salesView.setVisibility(View.VISIBLE);
			} else {
				vh.priceTitleView.setVisibility(View.GONE);
				vh.salesView.setVisibility(View.GONE);
			}
		}

		// The marker shows only when storeNums is exactly 0.
		vh.nilView.setVisibility(goodsBean.storeNums == 0 ? View.VISIBLE
				: View.GONE);

		conView.setOnClickListener(itemClickListener);
		vh.cartButton.setOnClickListener(itemClickListener);

		return conView;
	}

	private static final class GoodsViewHolder {
		ImageView image;
		TextView titleView;
		TextView salesView;
		TextView priceTitleView;
		TextView priceView;
		TextView price2View;
		TextView strikePriceView;
		Button cartButton;
		View nilView;

		public GoodsViewHolder(View parent) {
			image = (ImageView) parent.findViewById(R.id.global_img);
			titleView = (TextView) parent.findViewById(R.id.global_title);
			salesView = (TextView) parent.findViewById(R.id.global_sales);
			priceView = (TextView) parent.findViewById(R.id.global_price);
			price2View = (TextView) parent.findViewById(R.id.global_price2);
			strikePriceView = (TextView) parent.findViewById(R.id.global_price3);
			cartButton = (Button) parent.findViewById(R.id.global_shopcart);
			nilView = parent.findViewById(R.id.global_nil);
			priceTitleView = (TextView) parent
					.findViewById(R.id.global_price_title);
		}
	}

}
