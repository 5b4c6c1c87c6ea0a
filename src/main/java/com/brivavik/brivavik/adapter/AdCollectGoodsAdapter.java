/*
 * Turns groups of goods into list rows, with a header row for each group followed by rows of one
 * or two goods cards. setGroups flattens the groups into the shared items list, and getView
 * inspects each entry's runtime type to show either the header part or the goods part of a single
 * inflated layout. bindGoodsItem fills one card: title with an optional tag, image, prices and
 * sold-out mark. Each card's detail view carries its GoodsBean as its tag and uses one shared
 * click listener. The caller must have called setGroups before the list binds rows, or the list is
 * empty.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.base.BaseListAdapter;
import com.brivavik.brivavik.bean.AdCollectGoodsGroupBean;
import com.brivavik.brivavik.bean.GoodsBean;
import com.brivavik.brivavik.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.MessageFormat;
import java.util.ArrayList;

public class AdCollectGoodsAdapter extends BaseListAdapter {
    /**
     * MessageFormat pattern in which {0} is the activity tag, drawn in colour, and {1} is the
     * goods name; for the tag "Hot" and the name "Tea" it yields the tag in a font element
     * followed by "Tea", which Html.fromHtml then renders.
     */
    private static final String ACT_TAG_FORMAT = "<font color=\"#bd325c\">{0}</font>{1}";

    /**
     * Caches the views of item_ad_collect_goods: the fields ending in 1 belong to the left card
     * and those ending in 2 to the right card, while groupLayout and itemLayout are the header and
     * goods containers that getView switches between.
     */
    private static final class GoodsViewHolder {
        ImageView icon1;
        TextView title1;
        TextView price1, priceChina1;
        View detail1, soldOut1;
        ImageView icon2;
        TextView title2;
        TextView price2, priceChina2;
        View detail2, soldOut2;
        View divider;
        TextView groupTitle;
        LinearLayout groupLayout;
        LinearLayout itemLayout;

        public GoodsViewHolder(View view) {
            icon1 = (ImageView) view.findViewById(R.id.goods_icon1);
            title1 = (TextView) view.findViewById(R.id.goods_title1);
            price1 = (TextView) view.findViewById(R.id.goods_price1);
            priceChina1 = (TextView) view.findViewById(R.id.goods_price_china1);
            detail1 = view.findViewById(R.id.to_detail1);
            soldOut1 = view.findViewById(R.id.goods_nil1);

            icon2 = (ImageView) view.findViewById(R.id.goods_icon2);
            title2 = (TextView) view.findViewById(R.id.goods_title2);
            price2 = (TextView) view.findViewById(R.id.goods_price2);
            priceChina2 = (TextView) view.findViewById(R.id.goods_price_china2);
            detail2 = view.findViewById(R.id.to_detail2);
            soldOut2 = view.findViewById(R.id.goods_nil2);
            divider = view.findViewById(R.id.view2);
            groupTitle = (TextView) view.findViewById(R.id.title);
            groupLayout = (LinearLayout) view.findViewById(R.id.linear);
            itemLayout = (LinearLayout) view.findViewById(R.id.linear2);
        }
    }

    /**
     * Holds AdCollectGoodsGroupBean headers and ArrayList<GoodsBean> rows of one or two goods in
     * display order; getView and isEnabled tell the two kinds apart with instanceof.
     */
    private ArrayList<Object> items = new ArrayList<Object>();
    private DisplayImageOptions imageOptions;
    private View.OnClickListener clickListener;
    Context context;

    public AdCollectGoodsAdapter(Context context) {
        // All card images share these options: one placeholder drawable while loading, for an
        // empty URI and on failure, and caching in both memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.bg_placeholder_2)
                .showImageForEmptyUri(R.drawable.bg_placeholder_2)
                .showImageOnFail(R.drawable.bg_placeholder_2).cacheInMemory().cacheOnDisc().build();
        // A single listener instance serves every card's detail view; it finds the clicked goods
        // through the view's tag, which bindGoodsItem sets.
        clickListener = new GoodsCardClickListener(AdCollectGoodsAdapter.this);
        this.context = context;
    }

    /**
     * Five goods in one group become a header followed by [g0, g1], [g2, g3] and [g4]; a group
     * with no goods adds only its header.
     */
    public void setGroups(ArrayList<AdCollectGoodsGroupBean> groups) {
        // A null or empty argument keeps the current rows, because items is cleared only inside
        // this branch; any refresh of the list is left to the caller.
        if (null != groups && groups.size() > 0) {
            items.clear();
            for (AdCollectGoodsGroupBean group : groups) {
                items.add(group);
                ArrayList<GoodsBean> goods = group.goodsBeans;
                // The loop steps by two, so each pass builds one row from goods i and i+1; when
                // the count is odd, the last row holds a single card.
                for (int i = 0; i < goods.size(); i += 2) {
                    if (i % 2 == 0) {
                        ArrayList<GoodsBean> cells = new ArrayList<GoodsBean>();
                        if (i < goods.size()) {
                            cells.add(goods.get(i));
                        }
                        if (i + 1 < goods.size()) {
                            cells.add(goods.get(i + 1));
                        }
                        items.add(cells);
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows report themselves as disabled, so the list does not treat them as clickable
        // or selectable items.
        return !(items.get(position) instanceof AdCollectGoodsGroupBean) && super.isEnabled(position);
    }

    @Override
    public Object getItem(int position) {
        return null;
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
        GoodsViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_ad_collect_goods, null);
            holder = new GoodsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        // Reset on every bind because rows are recycled. They are shown again only when a second
        // cell is bound.
        holder.divider.setVisibility(View.INVISIBLE);
        holder.detail2.setVisibility(View.INVISIBLE);
        if (items.get(position) instanceof AdCollectGoodsGroupBean) {
            // Every header except the first gets 30 pixels of top padding, which separates it from
            // the goods of the previous group.
            if (position != 0)
                holder.groupLayout.setPadding(0, 30, 0, 0);
            else
                holder.groupLayout.setPadding(0, 0, 0, 0);
            holder.groupLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);

            convertView.setTag(holder);
            AdCollectGoodsGroupBean group = (AdCollectGoodsGroupBean) items.get(position);
            holder.groupTitle.setText(group.goodsGroupName);
            // The extra text is taken as a colour with any '#' removed and one '#' put in front,
            // so "bd325c" and "#bd325c" both parse; Color.parseColor throws
            // IllegalArgumentException for text it cannot parse.
            if (group.goodsGroupExtraText != null && group.goodsGroupExtraText.length() > 0) {
                holder.groupTitle.setBackgroundColor(Color.parseColor("#" + group.goodsGroupExtraText.replaceAll("#", "")));
            }
        } else {
            holder.groupLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            ArrayList<GoodsBean> goods = (ArrayList<GoodsBean>) items.get(position);
            if (null != goods && goods.size() > 0) {
                // 商品1
                bindGoodsItem(holder.icon1,holder.title1, holder.price1,holder.priceChina1
                        , holder.detail1, holder.soldOut1,  goods.get(0));
                // 商品2
                if (goods.size() == 2) {
                    // Only a full pair shows the divider and the right card's detail view; a
                    // one-card row keeps them INVISIBLE from the reset above, so they still take
                    // up their space.
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.detail2.setVisibility(View.VISIBLE);
                    bindGoodsItem(holder.icon2,holder.title2,holder.price2,holder.priceChina2
                            ,holder.detail2,holder.soldOut2,goods.get(1));
                }
            }
        }
        return convertView;
    }

    // 绑定商品项数据
    public void bindGoodsItem(ImageView goodsIcon,TextView goodsTitle, TextView goodsPrice,TextView goodsChinaPrice,
                              View purchaseBtn, View soldOut, GoodsBean goods) {
        // Draws the market price with a line through it.
        goodsChinaPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The detail view receives the shared listener and, below, the goods as its tag, so a
        // click resolves to the goods bound to this card.
        purchaseBtn.setOnClickListener(clickListener);
        // Goods count as sold out only when storeNums is exactly zero.
        soldOut.setVisibility(goods.storeNums == 0 ? View.VISIBLE : View.INVISIBLE);
        purchaseBtn.setTag(goods);

        if (!TextUtils.isEmpty(goods.actTag)) {
            goodsTitle.setText(Html.fromHtml(MessageFormat.format(ACT_TAG_FORMAT,
                    goods.actTag, goods.name)));
        } else {
            goodsTitle.setText(goods.name);
        }

        // Loads the image from goods.paiyunimg with the shared options and the loading listener
        // that ImageUtils provides.
        ImageLoader.getInstance().displayImage(goods.paiyunimg, goodsIcon, imageOptions,
                ImageUtils.getLoadingListener());
        goodsPrice.setText(this.context.getString(R.string.money_china) + goods.sellPriceRmb);
        // A market price of zero hides the struck-through line. Otherwise it is shown as an int,
        // so if the field holds a fraction such as 129.5, the text shows 129.
        if (goods.marketPriceRmb == 0) {
            goodsChinaPrice.setVisibility(View.GONE);
        } else {
            goodsChinaPrice.setVisibility(View.VISIBLE);
            goodsChinaPrice.setText(this.context.getString(R.string.market_price)
                    + this.context.getString(R.string.money_china)
                    + (int) goods.marketPriceRmb);
        }

    }

}
