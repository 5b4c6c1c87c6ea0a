/*
 * Feeds the discovered-goods list. getView inflates or reuses a row and hands its views to
 * bindItem, which fills the title, image, price and browse count, and shows a marker when
 * storeNums is zero. Each row's detail area carries its GoodsFindBean in its tag and shares one
 * click listener that opens the product page. The goods list starts empty and is replaced as a
 * whole by setGoods.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.base.BaseListAdapter;
import com.brivavik.brivavik.bean.GoodsFindBean;
import com.brivavik.brivavik.utils.ImageUtils;
import com.huewu.pla.lib.widget.ScaleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 发现商品列表adapter
 *
 */
public class GoodsFindAdapter extends BaseListAdapter {

	Context context;
	/**
	 * Starts as an empty list so getCount works before setGoods; setGoods may still set null,
	 * which getCount treats as zero.
	 */
	private ArrayList<GoodsFindBean> goods = new ArrayList<GoodsFindBean>();
	// 显示图片配置
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.bg_placeholder_2)
			.showImageForEmptyUri(R.drawable.bg_placeholder_2)
			.showImageOnFail(R.drawable.bg_placeholder_2).cacheInMemory()
			.cacheOnDisc().build();
	private View.OnClickListener itemClickListener = new GoodsFindClickListener(this);

	public GoodsFindAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the list by reference; the caller must refresh the adapter afterward.
	 */
	public void setGoods(ArrayList<GoodsFindBean> goods) {
		this.goods = goods;
	}

	@Override
	public int getCount() {
		return goods == null ? 0 : goods.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Always null; items are not exposed through getItem.
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsFindHolder holder = null;
		// 如果当前view为空，创建view，否则复用view
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_find, null);
			holder = new GoodsFindHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GoodsFindHolder) convertView.getTag();
		}
		// 绑定数据
		GoodsFindBean goodsFind = goods.get(position);
		// A null entry skips binding, so a recycled row keeps its previous content.
		if (goodsFind != null) {
			bindItem(holder.iconView, holder.titleView, holder.priceView,
					holder.numView, holder.detailView, holder.nilView,
					goodsFind);
		}

		return convertView;
	}

	/**
	 * 绑定数据
	 */
	public void bindItem(ImageView iconView, TextView titleView,
			TextView priceView, TextView numView, View detailView, View nilView,
			GoodsFindBean goods) {

		// The tag has to be in place before any tap, because the shared listener reads the bean
		// from it.
		detailView.setTag(goods);
		detailView.setOnClickListener(itemClickListener);
		// INVISIBLE when stock remains keeps the marker's space, so the row layout does not
		// change.
		nilView.setVisibility(goods.storeNums == 0?View.VISIBLE:View.INVISIBLE);
		detailView.setTag(goods);
		
		// 标题
		titleView.setText(goods.name);
		// 图片
		ImageLoader.getInstance().displayImage(
				BrivaVikApplication.appendImageParam(goods.paiyunimg, "400"),
				iconView, displayOptions, ImageUtils.getLoadingListener());

		// 价格
		priceView.setText("$" + goods.sellPrice);
		// 浏览数量
		numView.setText(goods.browseNum + "");
	}

	private static final class GoodsFindHolder {

		ScaleImageView iconView;
		TextView titleView;
		TextView priceView;
		TextView numView;
		View detailView;
		View nilView;

		public GoodsFindHolder(View view) {
			iconView = (ScaleImageView) view.findViewById(R.id.find_icon);
			titleView = (TextView) view.findViewById(R.id.find_title);
			priceView = (TextView) view.findViewById(R.id.find_price);
			numView = (TextView) view.findViewById(R.id.find_num);
			detailView = view.findViewById(R.id.to_detail);
			nilView = view.findViewById(R.id.find_nil);

		}
	}
}
