/*
 * Lists the color choices of a goods parameter as images for the goods detail screen. Each row
 * carries its GoodsParamValueBean under the R.layout.item_goods_detail_color tag key. Every row
 * shares the one listener set by setOnColorClickListener, which can read that key to learn which
 * color was tapped.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.base.BaseListAdapter;
import com.brivavik.brivavik.bean.GoodsParamValueBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 商品详情界面->商品参数->颜色
 */
public class ColorAdapter extends BaseListAdapter {

	private Context context;

	private ArrayList<GoodsParamValueBean> colors;

	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.bg_placeholder_2)
			.showImageForEmptyUri(R.drawable.bg_placeholder_2)
			.showImageOnFail(R.drawable.bg_placeholder_2).cacheInMemory()
			.cacheOnDisc().build();

	/**
	 * Shared by all rows and applied in getView, so it must be set before the rows are drawn to
	 * reach them.
	 */
	private View.OnClickListener clickListener;

	public ColorAdapter(Context context, ArrayList<GoodsParamValueBean> colors) {
		this.colors = colors;
		this.context = context;
	}

	/**
	 * Only replaces the reference; rows show the new list once the adapter is drawn again.
	 */
	public void setColors(ArrayList<GoodsParamValueBean> colors) {
		this.colors = colors;
	}

	public void setOnColorClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return colors == null ? 0 : colors.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, so a click handler has to take the bean from the view's keyed tag.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ColorViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_goods_detail_color, null);
			vh = new ColorViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ColorViewHolder) convertView.getTag();
		}

		GoodsParamValueBean bean = colors.get(position);
		ImageLoader.getInstance().displayImage(bean.colorImg, vh.colorImage,
				imageOptions);
		// Stored under a key so it does not replace the holder kept in the plain tag; a listener
		// reads it with getTag(R.layout.item_goods_detail_color).
		convertView.setTag(R.layout.item_goods_detail_color, bean);
		convertView.setOnClickListener(clickListener);
		return convertView;
	}

	private static class ColorViewHolder {
		ImageView colorImage;

		public ColorViewHolder(View parent) {
			colorImage = (ImageView) parent.findViewById(R.id.color_img);
		}
	}

}
