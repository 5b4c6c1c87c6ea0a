/*
 * Shows the ads of one category from an AdCategoryBean as image rows, each wired to one shared
 * click listener that routes the tapped ad. The category chosen by setCategoryId is applied in
 * getCount, which reloads the ad list. getItem, getAd and getView read that cached list, so they
 * rely on getCount having run first for the current category.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.AdBean;
import com.brivavik.brivavik.bean.AdCategoryBean;
import com.brivavik.brivavik.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AdAdapter extends BaseAdapter {

	Context context;
	private AdCategoryBean adGroup;
	/** 广告列表 */
	private ArrayList<AdBean> ads;
	private int selectedCategory;
	/**
	 * Uses the same placeholder for loading, for an empty URL and for a failed load, with memory
	 * and disk caching.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.bg_placeholder_1)
			.showImageForEmptyUri(R.drawable.bg_placeholder_1)
			.showImageOnFail(R.drawable.bg_placeholder_1).cacheInMemory()
			.cacheOnDisc().build();
	/** 各item的点击事务 */
	private View.OnClickListener clickListener = new CategoryAdClickListener(this);

	public AdAdapter(Context context, AdCategoryBean adGroup) {
		super();
		this.context = context;
		this.adGroup = adGroup;
	}

	/**
	 * Takes effect the next time getCount runs, since that is where ads are reloaded for this id.
	 */
	public void setCategoryId(int categoryId) {
		selectedCategory = categoryId;
	}

	@Override
	public int getCount() {
		if (adGroup == null)
			return 0;
		// The list is fetched again on every count, so a category change is picked up here; a null
		// adGroup returns 0 and leaves ads as it was.
		ads = adGroup.getAdsByCategory(selectedCategory);
		return ads.size();
	}

	@Override
	public Object getItem(int location) {
		return getAd(location);
	}

	/**
	 * Reads the list cached by the last getCount; before any count it is null and this throws.
	 */
	public AdBean getAd(int position) {
		return ads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View conView, ViewGroup parent) {

		// A fresh row is inflated on each call and conView is not reused, so each row gets its own
		// tag and listener binding.
		conView = LayoutInflater.from(context).inflate(
				R.layout.item_category_header, null);
		View cateClickView = conView.findViewById(R.id.recommend_click);
		cateClickView.setOnClickListener(clickListener);

		ImageView cateIcon = (ImageView) conView
				.findViewById(R.id.recommend_icon);
		AdBean ad = getAd(position);
		// The tag is read by CategoryAdClickListener. A null ad is still set as the tag, but its image is
		// skipped.
		cateClickView.setTag(ad);
		if (ad != null) {
			ImageLoader.getInstance().displayImage(ad.picUlr, cateIcon,
					imageOptions, ImageUtils.getLoadingListener());
		}

		return conView;

	}

}
