/*
 * Flattens the merchant orders into one row list, with each order followed by its goods, and binds
 * it as two view types. setOrderBeans stores the orders and calls notifyDataSetChanged, which
 * rebuilds rows before the list redraws, then tells changeListener. Every bind attaches a new
 * check listener built on this adapter, and the check box tag carries the row's bean. The delete,
 * scroll-hide and action-visibility listeners are passed on to each ShoppingcartGoodsView.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.ShoppingcartGoodsBean;
import com.brivavik.brivavik.bean.ShoppingcartOrderBean;
import com.brivavik.brivavik.view.ShoppingcartGoodsView;

import java.util.ArrayList;
import java.util.List;

import kim.widget.MyCheckBox;

/**
 * The cart's rows: for each merchant order a header row with its check box, then one row per
 * goods with its check box and a ShoppingcartGoodsView.
 */
public class CartListAdapter extends BaseAdapter {

    /** Told when the rows were replaced. */
    public interface ChangeListener {
        void onChange();
    }

    /** Told after a goods or merchant box was ticked or unticked. */
    public interface CheckListener {
        void onCheckChanged();
    }

    Context context;
    /**
     * Never null after setOrderBeans, which turns null into an empty list.
     */
    List<ShoppingcartOrderBean> orders = new ArrayList<ShoppingcartOrderBean>();
    ShoppingcartGoodsView.ActionVisibilityListener visibleChangeListener;
    CheckListener checkListener;
    private ChangeListener changeListener;
    private ShoppingcartGoodsView.HideScrollViewListener hideScrollViewListener;
    private ShoppingcartGoodsView.DeleteClickListener deleteListener;
    /**
     * getCount, getItem and getView read only this cache, so changes made to orders take effect
     * only after notifyDataSetChanged rebuilds it.
     */
    private final ArrayList<Object> rows = new ArrayList<Object>();

    public CartListAdapter(Context context) {
        this.context = context;
    }

    public void setOrderBeans(ArrayList<ShoppingcartOrderBean> orderBeans) {
        // A null argument becomes an empty list, so the rebuild loop simply adds no rows.
        orders = orderBeans == null ? new ArrayList<ShoppingcartOrderBean>() : orderBeans;
        notifyDataSetChanged();
        if (changeListener != null) {
            changeListener.onChange();
        }
    }

    public void setChangeListener(ChangeListener listener) {
        changeListener = listener;
    }

    public void setHideScrollViewListener(ShoppingcartGoodsView.HideScrollViewListener listener) {
        hideScrollViewListener = listener;
    }

    public void setVisibleChangeListener(ShoppingcartGoodsView.ActionVisibilityListener listener) {
        visibleChangeListener = listener;
    }

    public void setDeleteListener(ShoppingcartGoodsView.DeleteClickListener listener) {
        deleteListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Example: order A with goods a1 and a2, then order B with goods b1, gives rows A, a1, a2,
        // B, b1, a count of 5.
        rows.clear();
        for (ShoppingcartOrderBean order : orders) {
            rows.add(order);
            // Each order needs a non-null goods list, because addAll throws on null.
            rows.addAll(order.shoppingcartGoodsBeans);
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep merchant and goods layouts in separate recycle pools.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is a merchant header and 1 is a goods row; getView tests the same instanceof to choose
        // its layout and cast.
        return rows.get(position) instanceof ShoppingcartOrderBean ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = rows.get(position);
        if (row instanceof ShoppingcartOrderBean) {
            ShoppingcartOrderBean order = (ShoppingcartOrderBean) row;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_merchant, parent, false);
            }
            MyCheckBox box = (MyCheckBox) convertView.findViewById(R.id.merchant_check);
            // The tag carries the bean, so the check listener knows which order was toggled.
            box.setTag(order);
            box.setChecked(order.isChecked);
            box.setOnCheckedChangeListener(new ShoppingcartMerchantCheckListener(this));
            ((TextView) convertView.findViewById(R.id.merchant_name)).setText(order.merchantName);
            TextView disable = (TextView) convertView.findViewById(R.id.merchant_disable_msg);
            disable.setText(order.disableMessage);
            disable.setVisibility(order.hasDisableMessage() ? View.VISIBLE : View.GONE);
            return convertView;
        }
        ShoppingcartGoodsBean goods = (ShoppingcartGoodsBean) row;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_goods, parent, false);
        }
        MyCheckBox box = (MyCheckBox) convertView.findViewById(R.id.goods_check);
        box.setTag(goods);
        // An invalid goods is always shown unchecked and disabled, whatever its isChecked says.
        box.setChecked(goods.isChecked && !goods.isInvalid());
        box.setEnabled(!goods.isInvalid());
        box.setOnCheckedChangeListener(new ShoppingcartGoodsCheckListener(this));
        ShoppingcartGoodsView goodsView = (ShoppingcartGoodsView) convertView.findViewById(R.id.goods_view);
        // Listeners are reapplied on every bind, so a recycled row gets the current ones, even
        // null.
        goodsView.setDeleteListener(deleteListener);
        goodsView.setShoppingcartGoodsBean(goods);
        goodsView.setHideScrollViewListener(hideScrollViewListener);
        goodsView.setActionVisibilityListener(visibleChangeListener);
        return convertView;
    }
}
