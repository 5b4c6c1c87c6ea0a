/*
 * Feeds the goods detail gallery with one image view per image URL. setImageUrls supplies the
 * list, and getCount and getView read it. Each view requests a 600 by 600 version of its URL
 * through ImageUrlBuilder before handing it to the image loader. Views are reused through a
 * holder, and new ones take the application's short side as their width.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.base.BaseListAdapter;
import com.brivavik.brivavik.utils.ImageUrlBuilder;
import com.brivavik.brivavik.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailImageAdapter extends BaseListAdapter {

	private Context context;

	public ArrayList<String> imageUrls;

	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.bg_placeholder_1)
			.showImageForEmptyUri(R.drawable.bg_placeholder_1)
			.showImageOnFail(R.drawable.bg_placeholder_1).cacheInMemory()
			.cacheOnDisc().build();

	public GoodsDetailImageAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * The list must be an ArrayList, as the cast throws for any other List type; null is accepted
	 * and counts as empty.
	 */
	public void setImageUrls(List<String> urls) {
		this.imageUrls = (ArrayList<String>) urls;
	}

	/**
	 * Gives the same result as getCount: null and empty both give 0.
	 */
	public int getImageCount() {
		return imageUrls == null ? 0 : imageUrls.size();
	}

	@Override
	public int getCount() {
		if (imageUrls == null || imageUrls.size() == 0)
			return 0;
		return imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		// Throws if called before setImageUrls or with a position out of range.
		return imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View conView, ViewGroup parent) {
		GalleryViewHolder viewHolder = null;
		if (conView == null) {
			conView = LayoutInflater.from(context).inflate(
					R.layout.item_goods_detail_img, null);
			viewHolder = new GalleryViewHolder(conView);
			// Width comes from BrivaVikApplication.getShortSide() and height wraps the image; this
			// is set only on new views, and recycled views keep these params.
			conView.setLayoutParams(new Gallery.LayoutParams(BrivaVikApplication
					.getShortSide(),
					ViewGroup.LayoutParams.WRAP_CONTENT));
			conView.setTag(viewHolder);
		} else {
			viewHolder = (GalleryViewHolder) conView.getTag();
		}

		ImageUrlBuilder.getInstance();

		// The stored URL goes through ImageUrlBuilder with 600 and 600 as the size, so the loader
		// fetches the built URL and not the stored one.
		String imageUrl = ImageUrlBuilder.build(imageUrls.get(position), 600,
				600, context);
		ImageLoader.getInstance().displayImage(imageUrl, viewHolder.image,
				imageOptions, ImageUtils.getLoadingListener());
		return conView;
	}

	private static final class GalleryViewHolder {
		ImageView image;

		public GalleryViewHolder(View parent) {
			image = (ImageView) parent.findViewById(R.id.home_slider_img);
		}
	}
}
