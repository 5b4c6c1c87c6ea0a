/*
 * Supplies thumbnail views for a goods detail gallery, with a stroke drawn around the selected
 * thumbnail. The class extends no Android adapter, so the caller calls getCount, getItem and
 * getView directly. Each item is a map whose last entry pairs a picture id with its image URL.
 * getView draws the stroke from selectedPosition, and setSelected changes the stroke on a given
 * view and records the new position.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.utils.ImageUrlBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

public class GalleryAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Map<String, String>> items;
    /**
     * Index of the thumbnail that getView draws with a visible stroke; it starts at the first
     * item.
     */
    private int selectedPosition = 0;
    private DisplayImageOptions imageOptions;
    
    public GalleryAdapter(Context context, List<Map<String, String>> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        imageOptions = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.bg_placeholder_2)
        .showImageForEmptyUri(R.drawable.bg_placeholder_2)
        .showImageOnFail(R.drawable.bg_placeholder_2)
        .cacheInMemory()
        .cacheOnDisc()
        .build();
    }

    public int getCount() {
        return items.size();
    }

    public Map<String, String> getItem(int position) {
        return items.get(position);
    }

    /**
     * The view tag holds the holder. A second tag, keyed by the layout id, holds the picture id of
     * the bound item, so a click handler can read the id without knowing about the holder.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        String pid = null;
        GalleryHolder holder;
        String imgUrl = null;
        if (convertView == null) {
            holder = new GalleryHolder();
            convertView = inflater.inflate(R.layout.activity_goodsdetail_gallery_item, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.img_goodsdetail_index);
            holder.selectedStroke = convertView.findViewById(R.id.selected_stroke);
            convertView.setTag(holder);
        } else {
            holder = (GalleryHolder) convertView.getTag();
        }
        if(selectedPosition==position){
            holder.selectedStroke.setVisibility(View.VISIBLE);
        }else{
            holder.selectedStroke.setVisibility(View.GONE);
        }
        Map<String, String> item = getItem(position);
        // The last entry of the map holds the picture id and its image url
        for (Map.Entry<String, String> entry : item.entrySet()) {
            // With an empty map, pid and imgUrl both stay null, and build then receives null.
            pid = entry.getKey();
            imgUrl = entry.getValue();
        }
        ImageUrlBuilder.getInstance();
        // Passes 180 and 180 to ImageUrlBuilder.build together with the context, and loads the URL
        // it returns.
        imgUrl = ImageUrlBuilder.build(imgUrl, 180, 180, this.context);

        ImageLoader.getInstance().displayImage(imgUrl, holder.image, imageOptions);
        convertView.setTag(R.layout.activity_goodsdetail_gallery_item, pid);

        return convertView;
    }

    /**
     * Sets the stroke on the given view at once instead of waiting for a rebind. A
     * selectedPosition of -1 changes only the stroke and keeps the stored position, and a null
     * view changes nothing.
     */
    public void setSelected(View v, boolean isSelected , int selectedPosition ) {
        if(v != null){
            GalleryHolder holder = (GalleryHolder) v.getTag();
            if (isSelected)
                holder.selectedStroke.setVisibility(View.VISIBLE);
            else
                holder.selectedStroke.setVisibility(View.GONE);
            if(selectedPosition != -1 )
            this.selectedPosition = selectedPosition;
        }
    }

    private class GalleryHolder {
        ImageView image;
        View selectedStroke;
    }
}
