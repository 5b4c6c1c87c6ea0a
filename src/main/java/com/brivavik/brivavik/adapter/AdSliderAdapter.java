/*
 * Feeds an endlessly scrolling ad slider from a list of ads. getCount reports Integer.MAX_VALUE
 * whenever ads exist, and getView folds each position back onto the real list with a modulo, so
 * the same few ads repeat as the user swipes. Each cell is a recycled item_slider view whose image
 * URL comes from ImageUrlBuilder and is shown by the shared ImageLoader with placeholder options.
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
import com.brivavik.brivavik.bean.AdBean;
import com.brivavik.brivavik.utils.ImageUrlBuilder;
import com.brivavik.brivavik.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AdSliderAdapter extends BaseListAdapter {
    public AdSliderAdapter(Context context, ArrayList<AdBean> ads) {
        this.context = context;
        this.ads = ads;
    }

    /**
     * Only swaps the reference; views already drawn keep their old ads until getView runs for them
     * again.
     */
    public void setAds(ArrayList<AdBean> ads) {
        this.ads = ads;
    }

    /**
     * Real number of ads, used as the modulo base in getView; 0 when the list is null.
     */
    public int getAdCount() {
        return ads == null ? 0 : ads.size();
    }

    // Reports an effectively endless count so the slider can loop
    @Override
    public int getCount() {
        return ads == null || ads.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return getAd(position);
    }

    /**
     * An index past the last ad yields null instead of throwing.
     */
    public AdBean getAd(int position) {
        return position > ads.size() - 1 ? null : ads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SliderViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_slider, null);
            holder = new SliderViewHolder(convertView);
            convertView.setLayoutParams(new Gallery.LayoutParams(BrivaVikApplication.getShortSide(), ViewGroup.LayoutParams.WRAP_CONTENT));
            convertView.setTag(holder);
        } else {
            holder = (SliderViewHolder) convertView.getTag();
        }
        // Folds the endless position onto a real ad: with 3 ads, position 7 gives 7 % 3 = 1, the
        // second ad. This relies on getCount being 0 when there are no ads, since a zero count
        // here would divide by zero.
        AdBean ad = getAd(position % getAdCount());
        // Stores the ad under the item_slider key, apart from the holder tag, so a click handler
        // can read it from the view.
        convertView.setTag(R.layout.item_slider, ad);
        int imageWidth = holder.image.getWidth();
        int imageHeight = holder.image.getHeight();
        // The URL is always requested for a fixed 1080 by 480 image.
        imageWidth = 1080;
        imageHeight = 480;
        String url = ImageUrlBuilder.build(ad.picUlr, imageWidth, imageHeight, context);
        ImageLoader.getInstance().displayImage(url, holder.image, imageOptions, ImageUtils.getLoadingListener());
        return convertView;
    }

    public ArrayList<AdBean> ads;
    private Context context;

    private static final class SliderViewHolder {
        public SliderViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.home_slider_img);
        }

        ImageView image;
    }

    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.bg_placeholder_1)
            .showImageForEmptyUri(R.drawable.bg_placeholder_1)
            .showImageOnFail(R.drawable.bg_placeholder_1)
            .cacheInMemory()
            .cacheOnDisc().build();
}
