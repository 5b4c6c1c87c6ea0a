/*
 * Binds a list of AdBean rows, each showing a title and a picture. The one shared AdClickListener
 * is attached when a row is inflated. On every bind the row's ad is stored under the key
 * R.layout.item_ad_sales, so the listener reads the current ad. Images load through Universal
 * Image Loader, which uses one placeholder for loading, an empty URI and failure, and caches in
 * memory and on disc.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.base.BaseListAdapter;
import com.brivavik.brivavik.bean.AdBean;
import com.brivavik.brivavik.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Rows of sales ads (picture and title); a tap routes the ad through AdClickListener.
 */
public class AdSalesAdapter extends BaseListAdapter {

	Context context;
	private ArrayList<AdBean> ads;
	/**
	 * One instance serves every row, since the clicked ad comes from the row's tag and not from
	 * the listener.
	 */
	private View.OnClickListener clickListener = new AdClickListener(this);
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.bg_placeholder_1)
			.showImageForEmptyUri(R.drawable.bg_placeholder_1)
			.showImageOnFail(R.drawable.bg_placeholder_1)
			.cacheInMemory().cacheOnDisc().build();

	public AdSalesAdapter(Context context, ArrayList<AdBean> ads) {
		this.context = context;
		this.ads = ads;
	}

	/**
	 * Does not notify; the caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void setData(ArrayList<AdBean> ads) {
		this.ads = ads;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getItem and getView are never asked for a position.
		return ads == null ? 0 : ads.size();
	}

	@Override
	public Object getItem(int position) {
		return ads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_ad_sales, parent, false);
			convertView.setOnClickListener(clickListener);
		}
		AdBean ad = ads.get(position);
		// Rewritten on each bind so a recycled row points at its current ad, not the one it showed
		// before.
		convertView.setTag(R.layout.item_ad_sales, ad);
		((TextView) convertView.findViewById(R.id.ad_sales_title)).setText(ad.title);
		ImageLoader.getInstance().displayImage(ad.picUlr, (ImageView) convertView.findViewById(R.id.ad_sales_img),
				imageOptions, ImageUtils.getLoadingListener());
		return convertView;
	}
}
