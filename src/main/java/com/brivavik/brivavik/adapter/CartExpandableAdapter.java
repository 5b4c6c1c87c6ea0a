/*
 * Shows the shopping cart as an expandable list. Each group is one merchant order, and its
 * children are that order's goods rows followed by one freight-and-tax summary row. Group views
 * are recycled through a tagged holder, while child views are inflated fresh on each call and
 * bound through CartGoodsHolder or CartFreightHolder. Clicks inside a freight row go to small
 * listener classes that keep this adapter and that row's holder. Order remarks move in and out as
 * a JSON object keyed by merchant id, and the caller supplies the listener for remark clicks.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.ShoppingcartGoodsBean;
import com.brivavik.brivavik.bean.ShoppingcartOrderBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CartExpandableAdapter extends BaseExpandableListAdapter {
    public int cartCount;
    public String cartTag;
    Context context;
    private View.OnClickListener orderClickListener;
    /**
     * The caller's list is stored by reference, not copied; setOrders swaps it, and every count
     * and lookup method reads it, so it must be non-null before the list asks for counts.
     */
    private ArrayList<ShoppingcartOrderBean> orders;
    private View.OnClickListener remarkClickListener;

    @Override // android.widget.ExpandableListAdapter
    public Object getChild(int groupPosition, int childPosition) {
        return getCartGoods(groupPosition, childPosition);
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getGroup(int groupPosition) {
        return getCartOrder(groupPosition);
    }

    /**
     * One listener is shared by every freight row's remark view; it can find the group position in
     * that view's tag under the key R.id.order_remark.
     */
    public void setRemarkClickListener(View.OnClickListener clickListener) {
        this.remarkClickListener = clickListener;
    }

    // Remarks are keyed by merchant id
    public void applyRemarks(JSONObject remarkObject) {
        // Any exception is only logged and ends the loop, so orders updated before it keep their
        // new remarks.
        try {
            // A null object, a null list or an empty list leaves every remark unchanged.
            if (remarkObject != null && this.orders != null && !this.orders.isEmpty()) {
                for (ShoppingcartOrderBean order : this.orders) {
                    // Keys are the merchant id as decimal text, e.g. iMid 12 reads key "12". An
                    // order whose key is missing keeps its own remark.
                    String remark = remarkObject.optString(String.valueOf(order.iMid), order.getRemark());
                    order.setRemark(remark);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works as the reverse of applyRemarks: one key per order, the merchant id as decimal text
     * mapped to its remark. Returns null when the list is null or empty, or when a put fails. Two
     * orders with the same iMid give one key, which holds the later order's remark.
     */
    public JSONObject collectRemarks() {
        try {
            if (this.orders != null && !this.orders.isEmpty()) {
                JSONObject remarkObject = new JSONObject();
                for (ShoppingcartOrderBean order : this.orders) {
                    remarkObject.put(String.valueOf(order.iMid), order.getRemark());
                }
                return remarkObject;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public CartExpandableAdapter(Context context, ArrayList<ShoppingcartOrderBean> orders, View.OnClickListener orderClickListener) {
        this.context = context;
        this.orders = orders;
        this.orderClickListener = orderClickListener;
    }

    /**
     * Only the reference is swapped; the list redraws after notifyDataSetChanged is called.
     */
    public void setOrders(ArrayList<ShoppingcartOrderBean> orders) {
        this.orders = orders;
    }

    /**
     * The group index picks the order and the child index picks the goods entry. The freight row's
     * index equals the goods count and is out of range here, so only goods rows use this.
     */
    public ShoppingcartGoodsBean getCartGoods(int groupPosition, int childPosition) {
        ShoppingcartOrderBean cartOrderBean = this.orders.get(groupPosition);
        return cartOrderBean.shoppingcartGoodsBeans.get(childPosition);
    }

    @Override // android.widget.ExpandableListAdapter
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which shift when the data changes, so hasStableIds returns
        // false.
        return childPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public int getChildrenCount(int groupPosition) {
        ShoppingcartOrderBean cartOrderBean = this.orders.get(groupPosition);
        // One extra child holds the freight summary row that ends every group. For example, 2
        // goods give 3 children, and index 2 is the freight row.
        return cartOrderBean.shoppingcartGoodsBeans.size() + 1;
    }

    public ShoppingcartOrderBean getCartOrder(int groupPosition) {
        return this.orders.get(groupPosition);
    }

    @Override // android.widget.ExpandableListAdapter
    public int getGroupCount() {
        return this.orders.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public int getGroupType(int groupPosition) {
        // There is a single header layout, so every group has type 0 and any recycled header view
        // fits.
        return 0;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public int getGroupTypeCount() {
        return 1;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        CartGoodsHolder goodsHolder;
        CartFreightHolder freightHolder;
        // isLastChild marks the freight row, which is the extra child counted in getChildrenCount.
        if (!isLastChild) {
            // The passed view is not reused; a fresh layout is inflated each time, so no toggle
            // state from an earlier row carries over.
            view = LayoutInflater.from(this.context).inflate(R.layout.item_order_goods, null);
            goodsHolder = new CartGoodsHolder(view);
            view.setTag(goodsHolder);
            ShoppingcartGoodsBean goodsBean = getCartGoods(groupPosition, childPosition);
            goodsHolder.nameView.setText(goodsBean.name);
            goodsHolder.priceView.setText("￥" + goodsBean.sellPriceRmb);
            goodsHolder.paramsView.setText(goodsBean.params);
            goodsHolder.numView.setText("x" + goodsBean.count);
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_order_freight, null);
            freightHolder = new CartFreightHolder(view);
            view.setTag(freightHolder);
            ShoppingcartOrderBean orderBeanChild = getCartOrder(groupPosition);
            // Amounts are shown as the ￥ sign followed by the raw field value, with no number
            // formatting.
            freightHolder.totalCostRmbView.setText("￥" + orderBeanChild.sumRmb);
            freightHolder.weightView.setText("(" + orderBeanChild.weight + "kg)");
            freightHolder.freightView.setText("￥" + orderBeanChild.deliveryPriceRmb);
            freightHolder.couponAmountView.setText("￥" + orderBeanChild.couponAmount);
            freightHolder.totalCostRmbAmountView.setText("￥" + orderBeanChild.totalCostRmbAfterCoupon);
            freightHolder.sendPointView.setText("" + orderBeanChild.sendPoint);
            freightHolder.remarkView.setText(orderBeanChild.getRemark());
            // Stores the group position so the shared remark listener can tell which order's
            // remark was clicked.
            freightHolder.remarkView.setTag(R.id.order_remark, Integer.valueOf(groupPosition));
            freightHolder.remarkView.setOnClickListener(this.remarkClickListener);
            // The last order has no bottom divider.
            if (groupPosition == getGroupCount() - 1) {
                freightHolder.orderDivider.setVisibility(View.GONE);
            } else {
                freightHolder.orderDivider.setVisibility(View.VISIBLE);
            }
            // With no weight description, the overseas-tax toast keeps the layout's own text.
            if (orderBeanChild.weight_description != null) {
                freightHolder.overseasTaxToastView.setText(orderBeanChild.weight_description);
            }
            // is_show_tax decides whether the whole tax block is shown, and its two click handlers
            // are bound only in that case.
            if (orderBeanChild.is_show_tax) {
                freightHolder.rateDescLayout.setVisibility(View.VISIBLE);
                freightHolder.taxPriceView.setText("￥" + orderBeanChild.tax);
                freightHolder.commonTaxToastView.setText(orderBeanChild.tax_description);
                // A null coupon_tax leaves the layout's default text in the reduced-tax view.
                if (orderBeanChild.coupon_tax != null) {
                    freightHolder.reduceTaxView.setText("￥" + orderBeanChild.coupon_tax);
                }
                // Each toggle listener gets this row's own holder, so it changes only this row's
                // views.
                view.findViewById(R.id.layout_common_tax).setOnClickListener(new CartCommonTaxToggleListener(this, freightHolder));
                freightHolder.lookTaxRuleView.setOnClickListener(new CartTaxRuleClickListener(this));
            } else {
                freightHolder.rateDescLayout.setVisibility(View.GONE);
            }
            // Bound for every freight row, whether or not the tax block is shown.
            view.findViewById(R.id.layout_overseas_tax).setOnClickListener(new CartOverseasTaxToggleListener(this, freightHolder));
        }
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        CartMerchantHolder merchantHolder;
        // Headers are reused through their tagged holder; with one group type, a recycled header
        // view always carries a CartMerchantHolder.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_order_merchant, null);
            merchantHolder = new CartMerchantHolder(view);
            view.setTag(merchantHolder);
        } else {
            merchantHolder = (CartMerchantHolder) view.getTag();
        }
        ShoppingcartOrderBean orderBean = getCartOrder(groupPosition);
        // Only the first group shows the list title; the others show a divider instead
        if (groupPosition == 0) {
            merchantHolder.orderListTitle.setVisibility(View.VISIBLE);
            merchantHolder.dividerView.setVisibility(View.GONE);
        } else {
            merchantHolder.dividerView.setVisibility(View.VISIBLE);
            merchantHolder.orderListTitle.setVisibility(View.GONE);
        }
        merchantHolder.nameView.setText("商家：" + orderBean.merchantName);
        // The header total is the order's after-coupon amount, the same value as the freight row's
        // final total.
        merchantHolder.priceView.setText("￥" + orderBean.totalCostRmbAfterCoupon);
        // The arrow points up while the group is expanded and down while it is collapsed.
        merchantHolder.arrowView.setImageResource(isExpanded ? R.drawable.img_arrow_up : R.drawable.img_arrow_down);
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean hasStableIds() {
        return false;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child is selectable, so row clicks are handled only by the listeners set inside the
        // rows.
        return false;
    }

    /**
     * Holders cache the findViewById lookups of one inflated row.
     */
    private static final class CartGoodsHolder {
        TextView nameView;
        TextView numView;
        TextView paramsView;
        TextView priceView;

        public CartGoodsHolder(View v) {
            this.nameView = (TextView) v.findViewById(R.id.goods_name);
            this.priceView = (TextView) v.findViewById(R.id.goods_price);
            this.paramsView = (TextView) v.findViewById(R.id.goods_params);
            this.numView = (TextView) v.findViewById(R.id.goods_num);
        }
    }

    private static final class CartMerchantHolder {
        ImageView arrowView;
        TextView splitBillTipView;
        View dividerView;
        View orderListTitle;
        TextView nameView;
        TextView priceView;

        public CartMerchantHolder(View v) {
            this.orderListTitle = v.findViewById(R.id.order_list_title);
            this.splitBillTipView = (TextView) v.findViewById(R.id.split_bill_tip);
            this.nameView = (TextView) v.findViewById(R.id.merchant_name);
            this.priceView = (TextView) v.findViewById(R.id.merchant_price);
            this.arrowView = (ImageView) v.findViewById(R.id.merchant_arrow);
            this.dividerView = v.findViewById(R.id.divider_merchant);
        }
    }

    /**
     * Package-visible, unlike the other holders, because the tax toggle listeners keep a reference
     * to it.
     */
    static final class CartFreightHolder {
        LinearLayout rateDescLayout;
        TextView reduceTaxView;
        TextView lookTaxRuleView;
        View commonTaxDivider;
        TextView commonTaxToastView;
        View overseasTaxDivider;
        TextView overseasTaxToastView;
        TextView totalCostRmbView;
        TextView freightView;
        TextView taxPriceView;
        TextView weightView;
        TextView couponAmountView;
        TextView totalCostRmbAmountView;
        TextView sendPointView;
        TextView remarkView;
        View orderDivider;

        public CartFreightHolder(View v) {
            this.rateDescLayout = (LinearLayout) v.findViewById(R.id.layout_rate_des);
            this.reduceTaxView = (TextView) v.findViewById(R.id.tv_tax_reduce);
            this.lookTaxRuleView = (TextView) v.findViewById(R.id.tv_look_tax_rule);
            this.commonTaxDivider = v.findViewById(R.id.div_common_tax);
            this.commonTaxToastView = (TextView) v.findViewById(R.id.tv_common_tax_toast);
            this.overseasTaxDivider = v.findViewById(R.id.div_overseas_tax);
            this.overseasTaxToastView = (TextView) v.findViewById(R.id.tv_overseas_tax_toast);
            this.totalCostRmbView = (TextView) v.findViewById(R.id.total_cost_rmb);
            this.freightView = (TextView) v.findViewById(R.id.order_freight);
            this.taxPriceView = (TextView) v.findViewById(R.id.order_tax_price);
            this.weightView = (TextView) v.findViewById(R.id.order_weight);
            this.couponAmountView = (TextView) v.findViewById(R.id.coupon_amount);
            this.totalCostRmbAmountView = (TextView) v.findViewById(R.id.total_cost_rmb_amount);
            this.sendPointView = (TextView) v.findViewById(R.id.send_point);
            this.remarkView = (TextView) v.findViewById(R.id.order_remark);
            this.orderDivider = v.findViewById(R.id.order_divider);
        }
    }
}
