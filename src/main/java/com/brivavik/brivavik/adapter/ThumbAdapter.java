/*
 * Shows goods as thumbnail rows and marks one position as selected. setGoods supplies the list and
 * setSelectedPosition picks the marked row. getView reads both on each bind, painting the selected
 * row's background red and every other row white. Views are reused through a holder kept in the
 * plain tag.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.GoodsBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 商品缩略图列表，选中项以红色背景标出
 * 
 */
public class ThumbAdapter extends BaseAdapter {

	private Context context;
	/** 商品列表 */
	ArrayList<GoodsBean> goods;
	float thumbSize;
	/**
	 * Starts at 0, so the first row is marked until another position is set; a position outside
	 * the list marks none.
	 */
	private int selectedPosition = 0;
	/** 图片显示类 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.bg_placeholder_2)
			.showImageForEmptyUri(R.drawable.bg_placeholder_2)
			.showImageOnFail(R.drawable.bg_placeholder_2).cacheInMemory()
			.cacheOnDisc().build();

	public ThumbAdapter(Context cxt) {
		super();
		context = cxt;
	}

	/**
	 * @param g
	 *            要显示的商品
	 */
	public void setGoods(ArrayList<GoodsBean> g) {
		goods = g;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, so callers read goods from the list given to setGoods.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View conView, ViewGroup parent) {
		ThumbViewHolder vh = null;
		if (conView == null) {
			conView = LayoutInflater.from(context).inflate(R.layout.item_god,
					null);

			vh = new ThumbViewHolder(conView);
			conView.setTag(vh);
		} else {
			vh = (ThumbViewHolder) conView.getTag();
		}
		// Both branches set a color, so a recycled view drops the highlight of its previous
		// position.
		if (position == selectedPosition) {
			vh.parentView
					.setBackgroundColor(context.getResources().getColor(
							R.color.red));
		} else {
			vh.parentView.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		}
		// Loads paiyunimg with the shared placeholder options; the list is non-null here whenever
		// getCount returned a positive count.
		ImageLoader.getInstance().displayImage(goods.get(position).paiyunimg,
				vh.thumbImage, imageOptions);

		return conView;

	}

	public static final class ThumbViewHolder {
		ImageView thumbImage;
		View shadowView;
		public View parentView;

		public ThumbViewHolder(View parent) {
			thumbImage = (ImageView) parent.findViewById(R.id.img);
			shadowView = parent.findViewById(R.id.viewShaw);
			parentView = parent.findViewById(R.id.view_parent);
		}
	}
}
