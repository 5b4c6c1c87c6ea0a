/*
 * Supplies image-and-price tiles for the hot goods strip on the goods detail page. It is a plain
 * class called directly by its host rather than an Android adapter. getView reuses a holder stored
 * in the view tag, loads each item's image through ImageUrlBuilder and shows its RMB selling
 * price. setSelected only records a selection index.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.HotGoodsResultBean;
import com.brivavik.brivavik.utils.ImageUrlBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HotGoodsAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<HotGoodsResultBean> items;
    /**
     * Records the position passed to setSelected; getView does not read it.
     */
    private int selectedPosition = 0;
    private DisplayImageOptions imageOptions;
    
    public HotGoodsAdapter(Context context, ArrayList<HotGoodsResultBean> items) {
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

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The view tag holds the holder. A second tag, keyed by the layout id, holds the
     * HotGoodsResultBean itself, so a click handler can get the goods from the view.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        HotGoodsResultBean bean = null;
        HotGoodsHolder holder;
        String imgUrl = null;
        if (convertView == null) {
            holder = new HotGoodsHolder();
            convertView = inflater.inflate(R.layout.activity_goodsdetail_hot_gallery_item, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.img_goodsdetail_hot_index);
            holder.price = (TextView)convertView.findViewById(R.id.text_goodsdetail_hot_price);
            convertView.setTag(holder);
        } else {
            holder = (HotGoodsHolder) convertView.getTag();
        }
        bean = items.get(position);
        imgUrl = bean.img;
        ImageUrlBuilder.getInstance();
        // Passes 240 and 240 to ImageUrlBuilder.build for bean.img, and loads the URL it returns.
        imgUrl = ImageUrlBuilder.build(imgUrl, 240, 240, this.context);

        ImageLoader.getInstance().displayImage(imgUrl, holder.image, imageOptions);
        // The price is the yuan sign followed by rmb_sell_price exactly as the bean holds it.
        holder.price.setText("￥"+bean.rmb_sell_price);
        convertView.setTag(R.layout.activity_goodsdetail_hot_gallery_item, bean);

        return convertView;
    }

    /**
     * Updates the stored position unless it is -1 or the view is null; it does not change how any
     * view looks.
     */
    public void setSelected(View v, boolean isSelected , int selectedPosition ) {
        if(v != null){
            HotGoodsHolder holder = (HotGoodsHolder) v.getTag();
            if(selectedPosition != -1 )
            this.selectedPosition = selectedPosition;
        }
    }

    private class HotGoodsHolder {
        ImageView image;
        TextView price;
    }
}
