/*
 * Shows the goods images of a logistics node, one image per row. The constructor keeps the given
 * list and builds shared image options, and getView loads each bean's pic_url into a holder cached
 * in the view tag. A null list yields no rows.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.LogisticsNodeGoodsBean;
import com.brivavik.brivavik.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class LogisticsGoodsAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private ArrayList<LogisticsNodeGoodsBean> goods;
    /** Display options for the goods images. */
    private DisplayImageOptions imageOptions;

    /**
     * The list is kept as given, not copied, so changes the caller makes to it appear after the
     * host refreshes the list.
     */
    public LogisticsGoodsAdapter(Context context, ArrayList<LogisticsNodeGoodsBean> goods) {
        this.goods = goods;
        inflater = LayoutInflater.from(context);
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.bg_placeholder_2)
                .showImageForEmptyUri(R.drawable.bg_placeholder_2)
                .showImageOnFail(R.drawable.bg_placeholder_2).cacheInMemory().cacheOnDisc()
                .build();
    }

    @Override
    public int getCount() {
        return null == this.goods ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return getGood(position);
    }

    public LogisticsNodeGoodsBean getGood(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow the order of the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogisticsGoodsHolder holder;

        // The holder looks up the ImageView once per inflated view and is kept in the tag for
        // recycled rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_logistics_good, null);
            holder = new LogisticsGoodsHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LogisticsGoodsHolder) convertView.getTag();
        }

        LogisticsNodeGoodsBean bean = this.getGood(position);
        // The placeholder options cover an empty or failed pic_url, and ImageUtils supplies the
        // loading listener.
        ImageLoader.getInstance().displayImage(bean.pic_url, holder.image, imageOptions,
                ImageUtils.getLoadingListener());
        return convertView;
    }

    private static class LogisticsGoodsHolder {
        public ImageView image;

        public LogisticsGoodsHolder(View view) {
            image = (ImageView) view.findViewById(R.id.img_logistics_good);
        }
    }
}
