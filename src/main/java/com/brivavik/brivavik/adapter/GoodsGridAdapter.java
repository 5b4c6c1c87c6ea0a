/*
 * Lays out a list of goods as rows of up to four product tiles, each with an image and a price in
 * yuan. getCount turns the number of goods into a number of rows, and getView maps row position p
 * to goods indices 4p to 4p+3 through getGoodsItem; getGoodsAt does the same for a row and column
 * pair. Each tile's click view carries its GoodsBean as the tag, so code reading that tag on a
 * click gets the product.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.GoodsBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GoodsGridAdapter extends BaseAdapter {
    private ArrayList<GoodsBean> goods;
    private Context context;
    private DisplayImageOptions displayOptions;

    public GoodsGridAdapter(Context cxt, ArrayList<GoodsBean> goodsList) {
        // Uses the second placeholder for stub, empty and failed images, cached in memory and on
        // disc.
        this.displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.bg_placeholder_2).showImageForEmptyUri(R.drawable.bg_placeholder_2).showImageOnFail(R.drawable.bg_placeholder_2).cacheInMemory().cacheOnDisc().build();
        this.goods = goodsList;
        this.context = cxt;
    }

    @Override
    public Object getItem(int position) {
        return getGoodsItem(position);
    }

    /**
     * Row-major index with four columns: row 1, column 2 gives 1*4+2 = 6.
     */
    public GoodsBean getGoodsAt(int row, int col) {
        int index = row * 4 + col;
        return getGoodsItem(index);
    }

    @Override
    public int getCount() {
        // Rounds up: 10 goods give (10+3)/4 = 3 rows, and 8 give 2. A null or empty list still
        // reports one row, which getView then fills with no goods.
        return goods == null || goods.isEmpty() ? 1 : ((goods.size() + 3) / 4);
    }

    public GoodsBean getGoodsItem(int index) {
        // Returns null instead of throwing for a missing list or an index past the end, which lets
        // getView stop at the first gap in the last row.
        return goods == null || index >= goods.size() ? null : goods.get(index);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_recommend, null);
            // Each row is as wide as the short screen side, and its height is the long side
            // divided by 5.5, e.g. 1280 / 5.5 gives 232 pixels.
            convertView.setLayoutParams(new Gallery.LayoutParams(BrivaVikApplication.getShortSide(), (int) (BrivaVikApplication.getLongSide() / 5.5f)));
            vh = new GoodsViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (GoodsViewHolder) convertView.getTag();
        }

        // A recycled row may still show tiles from a fuller row, so slots two to four are hidden
        // before filling; the first slot is not hidden here.
        vh.icon1.setVisibility(View.INVISIBLE);
        vh.price1.setVisibility(View.INVISIBLE);
        vh.icon2.setVisibility(View.INVISIBLE);
        vh.price2.setVisibility(View.INVISIBLE);
        vh.icon3.setVisibility(View.INVISIBLE);
        vh.price3.setVisibility(View.INVISIBLE);

        // Each nested check fills one more slot only if the previous one had a product; for the
        // third row of 10 goods, indices 8 and 9 are shown and slots three and four stay hidden.
        int index = position * 4;
        GoodsBean bean = getGoodsItem(index);
        if (bean != null) {
            ImageLoader.getInstance().displayImage(bean.img, vh.icon, displayOptions);
            vh.price.setText("￥" + bean.sellPriceRmb);
            vh.clickView.setTag(bean);

            index++;
            bean = getGoodsItem(index);
            if (bean != null) {
                vh.clickView1.setTag(bean);
                ImageLoader.getInstance().displayImage(bean.img, vh.icon1, displayOptions);
                vh.price1.setText("￥" + bean.sellPriceRmb);
                vh.icon1.setVisibility(View.VISIBLE);
                vh.price1.setVisibility(View.VISIBLE);

                index++;
                bean = getGoodsItem(index);
                if (bean != null) {
                    vh.clickView2.setTag(bean);
                    ImageLoader.getInstance().displayImage(bean.img, vh.icon2, displayOptions);
                    vh.price2.setText("￥" + bean.sellPriceRmb);
                    vh.icon2.setVisibility(View.VISIBLE);
                    vh.price2.setVisibility(View.VISIBLE);

                    index++;
                    bean = getGoodsItem(index);
                    if (bean != null) {
                        vh.clickView3.setTag(bean);
                        ImageLoader.getInstance().displayImage(bean.img, vh.icon3, displayOptions);
                        vh.price3.setText("￥" + bean.sellPriceRmb);
                        vh.icon3.setVisibility(View.VISIBLE);
                        vh.price3.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        return convertView;
    }

    private class GoodsViewHolder {
        ImageView icon;
        TextView price;

        ImageView icon1;
        TextView price1;

        ImageView icon2;
        TextView price2;

        ImageView icon3;
        TextView price3;

        View clickView;
        View clickView1;
        View clickView2;
        View clickView3;

        public GoodsViewHolder(View v) {
            icon = (ImageView) v.findViewById(R.id.icon);
            price = (TextView) v.findViewById(R.id.price);
            icon1 = (ImageView) v.findViewById(R.id.icon1);
            price1 = (TextView) v.findViewById(R.id.price1);
            icon2 = (ImageView) v.findViewById(R.id.icon2);
            price2 = (TextView) v.findViewById(R.id.price2);
            clickView = v.findViewById(R.id.click_view);
            clickView1 = v.findViewById(R.id.click_view1);
            clickView2 = v.findViewById(R.id.click_view2);
            icon3 = (ImageView) v.findViewById(R.id.icon3);
            price3 = (TextView) v.findViewById(R.id.price3);
            clickView3 = v.findViewById(R.id.click_view3);
        }
    }
}
