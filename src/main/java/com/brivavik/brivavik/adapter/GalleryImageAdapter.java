/*
 * Supplies one full-width image page per URL to a Gallery, loading each picture asynchronously
 * through the shared Universal Image Loader instance. Callers hand in the URL list with
 * setImageUrls, and the adapter keeps that list reference, so the hosting widget has to be
 * refreshed after the list is set or changed. Recycled pages keep their ImageView in a holder
 * stored as the view's tag.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GalleryImageAdapter extends BaseAdapter {
    private Context context;
    public ArrayList<String> imageUrls;
    private DisplayImageOptions displayOptions;

    public GalleryImageAdapter(Context cxt) {
        context = cxt;
        // One placeholder stands in while an image loads, for an empty URI and on failure; loaded
        // images are cached both in memory and on disc.
        displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.bg_placeholder_1).showImageForEmptyUri(R.drawable.bg_placeholder_1).showImageOnFail(R.drawable.bg_placeholder_1).cacheInMemory().cacheOnDisc().build();
    }

    public void setImageUrls(ArrayList<String> imgs) {
        imageUrls = imgs;
    }

    /**
     * Gives the same value as getCount; both return 0 while no list has been set.
     */
    public int getImageCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public int getCount() {
        return imageUrls == null || imageUrls.size() == 0 ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int index) {
        return imageUrls.get(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryImageViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_detail, null);
            vh = new GalleryImageViewHolder(convertView);
            // Width is the application's short side, so each page spans the narrow screen
            // dimension; height follows the image.
            convertView.setLayoutParams(new Gallery.LayoutParams(BrivaVikApplication.getShortSide(), Gallery.LayoutParams.WRAP_CONTENT));
            convertView.setTag(vh);
        } else {
            vh = (GalleryImageViewHolder) convertView.getTag();
        }

        // The listener from ImageUtils receives the load callbacks for every page.
        ImageLoader.getInstance().displayImage(imageUrls.get(position), vh.image, displayOptions, ImageUtils.getLoadingListener());
        return convertView;
    }

    private static final class GalleryImageViewHolder {
        ImageView image;

        public GalleryImageViewHolder(View v) {
            image = (ImageView) v.findViewById(R.id.gesture_img_view);
        }
    }
}
