/*
 * Binds a GoodsBean list, set by setGoods, with one row per goods. The one shared click listener
 * is attached when a row is inflated. Each bind stores the bean with setTag(Object), and that is
 * how RecommendGoodsClickListener knows which goods was tapped. Prices are the money_china string
 * followed by the value.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.base.BaseListAdapter;
import com.brivavik.brivavik.bean.GoodsBean;
import com.brivavik.brivavik.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * One goods per row (picture, name, price); a tap opens its detail through
 * RecommendGoodsClickListener. showMarketPrice adds the struck-through market price.
 */
public class GoodsAdapter extends BaseListAdapter {

	Context context;
	/**
	 * Fixed for the adapter's life, so every row follows the same rule for showing the market
	 * price.
	 */
	private final boolean showMarketPrice;
	private ArrayList<GoodsBean> goods;
	private View.OnClickListener clickListener = new RecommendGoodsClickListener(this);
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.bg_placeholder_1)
			.showImageForEmptyUri(R.drawable.bg_placeholder_1)
			.showImageOnFail(R.drawable.bg_placeholder_1)
			.cacheInMemory().cacheOnDisc().build();

	public GoodsAdapter(Context context, boolean showMarketPrice) {
		this.context = context;
		this.showMarketPrice = showMarketPrice;
	}

	/**
	 * Does not notify; the caller must refresh the list.
	 */
	public void setGoods(ArrayList<GoodsBean> goods) {
		this.goods = goods;
	}

	@Override
	public int getCount() {
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
			// Attached only on inflate; recycled rows keep it, and the tag tells which goods they
			// show.
			convertView.setOnClickListener(clickListener);
		}
		GoodsBean bean = goods.get(position);
		convertView.setTag(bean);
		((TextView) convertView.findViewById(R.id.goods_name)).setText(bean.name);
		((TextView) convertView.findViewById(R.id.goods_price)).setText(context.getString(R.string.money_china) + bean.sellPriceRmb);
		TextView market = (TextView) convertView.findViewById(R.id.goods_market_price);
		// The market price shows only when both hold. For example, marketPriceRmb 0 hides it even
		// when showMarketPrice is true.
		market.setVisibility(showMarketPrice && bean.marketPriceRmb > 0 ? View.VISIBLE : View.GONE);
		// setFlags replaces every paint flag with strike-through alone; doing it again on each
		// bind changes nothing.
		market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// The cast truncates, so 129.9 shows as 129. The text is set even when the view is hidden.
		market.setText(context.getString(R.string.money_china) + (int) bean.marketPriceRmb);
		ImageLoader.getInstance().displayImage(bean.paiyunimg, (ImageView) convertView.findViewById(R.id.goods_img),
				imageOptions, ImageUtils.getLoadingListener());
		return convertView;
	}
}
