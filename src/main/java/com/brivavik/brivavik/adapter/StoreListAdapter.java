/*
 * Shows store goods as a two-column grid built on a list: setStores pairs the goods into rows, and
 * getView binds each row's one or two StoreBeans into the matching halves of a recycled item_store
 * view through bindStore. bindStore fills title, image and final price, adds a badge showing how
 * far the final price sits below or above the store price, and tags the tile with its StoreBean so
 * the shared StoreItemClickListener can open its detail screen. A tile whose stock is zero or that
 * is not valid shows the info text instead of the price badge.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.base.BaseListAdapter;
import com.brivavik.brivavik.bean.AdCollectGoodsGroupBean;
import com.brivavik.brivavik.bean.StoreBean;
import com.brivavik.brivavik.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class StoreListAdapter extends BaseListAdapter {
    public StoreListAdapter(Context context) {
        this.context = context;
    }

    // Groups the stores into rows of two
    public void setStores(ArrayList<StoreBean> stores) {
        // Null or empty input returns before clearing, so the previous rows stay in place.
        if (stores == null || stores.size() <= 0)
            return;
        if (rows != null && rows.size() > 0)
            rows.clear();
        // Each even index starts a row holding that store and the next one if it exists: 5 stores
        // give rows [0,1], [2,3] and [4]. Odd indices are skipped because the previous row already
        // took them.
        for (int i = 0; i < stores.size(); i ++) {
            if (i % 2 != 0)
                continue;
            ArrayList<StoreBean> row = new ArrayList<StoreBean>();
            if (i < stores.size())
                row.add(stores.get(i));
            if (i+ 1 < stores.size())
                row.add(stores.get(i + 1));
            rows.add(row);
        }
    }

    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; the click listener reads the StoreBean from the view
        // tag instead.
        return null;
    }

    @Override
    public boolean isEnabled(int position) {
        if (rows.get(position) instanceof AdCollectGoodsGroupBean)
            return false;
        return super.isEnabled(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store, null);
            holder = new StoreViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StoreViewHolder) convertView.getTag();
        }
        holder.contentLayout.setVisibility(View.VISIBLE);
        // Each row is an ArrayList of StoreBean from setStores, holding one or two stores.
        ArrayList<StoreBean> row = (ArrayList<StoreBean>) rows.get(position);
        if (row != null && row.size() > 0) {
            bindStore(holder.icon1, holder.title1, holder.price1, holder.priceChina1, holder.detailView1,
                    holder.nilView1, holder.priceIcon1, holder.info1, holder.priceLayout1, row.get(0));
            // A single-store row hides the second divider with INVISIBLE, which unlike GONE keeps
            // its layout space.
            if (row.size() == 2) {
                holder.divider2.setVisibility(View.VISIBLE);
                bindStore(holder.icon2, holder.title2, holder.price2, holder.priceChina2, holder.detailView2,
                        holder.nilView2, holder.priceIcon2, holder.info2, holder.priceLayout2, row.get(1));
            } else {
                holder.divider2.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    public void bindStore(ImageView imgc, TextView tvTitle, TextView tvPrice, TextView priceChina,
                          View viewDetail, View imgNil, ImageView priceIcon,
                         TextView goodsInfo, LinearLayout priceLayout, StoreBean store) {
        // All tiles share one listener; the store set as tag just below is what it reads on click.
        viewDetail.setOnClickListener(itemClickListener);
        // The sold-out marker shows exactly when storeNum is 0.
        imgNil.setVisibility(store.storeNum == 0 ? View.VISIBLE : View.GONE);
        viewDetail.setTag(store);
        // A non-empty cnTitle wins; a null or empty one falls back to title.
        if (store.cnTitle != null && store.cnTitle.length() > 0)
            tvTitle.setText(store.cnTitle);
        else
            tvTitle.setText(store.title);
        String imgUrl = store.mainImg;
        ImageLoader.getInstance().displayImage(imgUrl, imgc, imageOptions, ImageUtils.getLoadingListener());
        tvPrice.setText(context.getString(R.string.money_china) + store.rmbFinalPrice); // 到手价

        // 涨价或者降价时priceChina显示, 与到手价差值绝对值
        if (store.storeNum != 0 && store.isValid) {
            // 库存不为零, 已上架, 有效商品
            int diffPrice = (int) (store.storePrice - store.rmbFinalPrice);
            // Store price above the final price: storePrice 120 and rmbFinalPrice 99 give 21,
            // shown with the currency prefix in the primary color with the down badge and icon,
            // and the info text hidden. Any fractional part of the difference is dropped by the
            // int cast, so a gap smaller than one counts as no difference.
            if (diffPrice > 0) {
                priceChina.setText("\uffe5" + diffPrice);
                priceChina.setTextColor(context.getResources().getColor(R.color.common_primary));
                priceChina.setVisibility(View.VISIBLE);
                priceChina.setBackgroundResource(R.drawable.store_down_price);
                priceIcon.setVisibility(View.VISIBLE);
                priceIcon.setImageResource(R.drawable.store_down);
                goodsInfo.setVisibility(View.GONE);
                priceLayout.setVisibility(View.VISIBLE);
            } else if (diffPrice < 0) {
                priceChina.setText("\uffe5" + Math.abs(diffPrice));
                priceChina.setTextColor(context.getResources().getColor(R.color.green));
                priceChina.setVisibility(View.VISIBLE);
                priceChina.setBackgroundResource(R.drawable.store_up_price);
                priceIcon.setVisibility(View.VISIBLE);
                priceIcon.setImageResource(R.drawable.store_up);
                goodsInfo.setVisibility(View.GONE);
                priceLayout.setVisibility(View.VISIBLE);
            } else {
                // Equal prices hide the badge and the arrow icon.
                priceLayout.setVisibility(store.isValid ? View.GONE : View.VISIBLE);
                priceChina.setVisibility(View.GONE);
                priceIcon.setVisibility(View.GONE);
                goodsInfo.setVisibility(store.storeNum == 0 ? View.VISIBLE : View.GONE);
            }
        } else {
            // Out of stock or not valid: the price row and badge are hidden and the info text is
            // shown instead.
            priceLayout.setVisibility(View.GONE);
            priceChina.setVisibility(View.GONE);
            priceIcon.setVisibility(View.GONE);
            goodsInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Package-visible so StoreItemClickListener can start the detail activity from it.
     */
    Context context;
    /**
     * Each element is one row from setStores, an ArrayList of one or two StoreBean; it is typed as
     * Object, so getView and isEnabled cast or test it.
     */
    private ArrayList<Object> rows = new ArrayList<Object>();

    private View.OnClickListener itemClickListener = new StoreItemClickListener(this);
    /**
     * Shows the same placeholder while loading, for an empty URL and on failure, and caches images
     * in memory and on disc.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.bg_placeholder_2)
            .showImageForEmptyUri(R.drawable.bg_placeholder_2)
            .showImageOnFail(R.drawable.bg_placeholder_2)
            .cacheInMemory()
            .cacheOnDisc().build();

    /**
     * Holds the views of both halves of a row, suffix 1 for the first store of the row and 2 for
     * the second.
     */
    private static final class StoreViewHolder {
        public StoreViewHolder(View view) {
            icon1 = (ImageView) view.findViewById(R.id.goods_icon1);
            title1 = (TextView) view.findViewById(R.id.goods_title1);
            price1 = (TextView) view.findViewById(R.id.goods_price1);
            priceChina1 = (TextView) view.findViewById(R.id.goods_price_china1);
            detailView1 = view.findViewById(R.id.to_detail1);
            nilView1= view.findViewById(R.id.goods_nil1);
            priceIcon1 = (ImageView) view.findViewById(R.id.img_price1);
            info1 = (TextView) view.findViewById(R.id.goods_info1);
            priceLayout1 = (LinearLayout) view.findViewById(R.id.view_price1);

            icon2 = (ImageView) view.findViewById(R.id.goods_icon2);
            title2 = (TextView) view.findViewById(R.id.goods_title2);
            price2 = (TextView) view.findViewById(R.id.goods_price2);
            priceChina2 = (TextView) view.findViewById(R.id.goods_price_china2);
            detailView2 = view.findViewById(R.id.to_detail2);
            nilView2= view.findViewById(R.id.goods_nil2);
            divider2 = view.findViewById(R.id.view2);
            priceIcon2 = (ImageView) view.findViewById(R.id.img_price2);
            info2 = (TextView) view.findViewById(R.id.goods_info2);
            priceLayout2 = (LinearLayout) view.findViewById(R.id.view_price2);

            title = (TextView) view.findViewById(R.id.title);
            contentLayout = (LinearLayout) view.findViewById(R.id.linear2);
        }

        LinearLayout contentLayout;
        TextView title;

        ImageView icon1;
        TextView title1;
        TextView price1;
        TextView priceChina1;
        View detailView1;
        View nilView1;
        ImageView priceIcon1;
        TextView info1;
        LinearLayout priceLayout1;

        ImageView icon2;
        TextView title2;
        TextView price2;
        TextView priceChina2;
        View detailView2;
        View nilView2;
        View divider2;
        ImageView priceIcon2;
        TextView info2;
        LinearLayout priceLayout2;
    }
}
