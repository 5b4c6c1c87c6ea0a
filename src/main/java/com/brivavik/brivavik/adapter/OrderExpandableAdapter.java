/*
 * Shows one order's details as an expandable list. A merchant header group holds the order's goods
 * rows and one freight-and-tax row as children, and a last footer group holds payment and summary
 * fields. The footer is the extra group added in getGroupCount, so order groups run from 0 to
 * getGroupCount() - 2. The type methods keep headers, the footer, goods rows and freight rows
 * apart when views are recycled. Goods rows reuse views and share one click listener that reads
 * the bean from a keyed tag. Freight rows are inflated fresh and wire tax toggle listeners to
 * their own holder.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.OrderBean;
import com.brivavik.brivavik.bean.OrderGoodsBean;

import java.util.ArrayList;

public class OrderExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Package-visible because the click listeners read it to start activities.
     */
    Context context;
    /**
     * A single listener serves all goods rows; it finds the goods through the tag that
     * getChildView sets under R.layout.item_order_goods.
     */
    private View.OnClickListener goodsClickListener = new OrderGoodsClickListener(this);
    /**
     * Only the constructor fills this list, so it holds exactly the one order passed in.
     */
    private ArrayList<OrderBean> orders = new ArrayList<>();

    @Override // android.widget.ExpandableListAdapter
    public Object getChild(int groupPosition, int childPosition) {
        return getGoods(groupPosition, childPosition);
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getGroup(int groupPosition) {
        return getOrder(groupPosition);
    }

    /**
     * The given order becomes group 0, and the footer becomes group 1.
     */
    public OrderExpandableAdapter(Context context, OrderBean order) {
        this.context = context;
        this.orders.add(order);
    }

    public OrderGoodsBean getGoods(int groupPosition, int childPosition) {
        OrderBean order = this.orders.get(groupPosition);
        // Valid only for goods rows; the freight row's index equals goodsBeans.size().
        return order.goodsBeans.get(childPosition);
    }

    @Override // android.widget.ExpandableListAdapter
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, so hasStableIds returns false.
        return childPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public int getChildrenCount(int groupPosition) {
        // The last group is the footer and has no children; each order has its goods plus a freight row
        if (groupPosition == getGroupCount() - 1) {
            return 0;
        }
        OrderBean order = this.orders.get(groupPosition);
        // For example, with 3 goods the order has 4 children: 0 to 2 are goods rows and 3 is the
        // freight row.
        return order.goodsBeans.size() + 1;
    }

    public OrderBean getOrder(int groupPosition) {
        return this.orders.get(groupPosition);
    }

    @Override // android.widget.ExpandableListAdapter
    public int getGroupCount() {
        // One group per order plus the footer, which comes to 2 with the single order.
        return this.orders.size() + 1;
    }

    @Override // android.widget.ExpandableListAdapter
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public int getGroupType(int groupPosition) {
        // The last group is the footer and has type 1, while order headers have type 0. For
        // example, with 2 groups, position 1 gives 1.
        return groupPosition == getGroupCount() - 1 ? 1 : 0;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public int getGroupTypeCount() {
        return 2;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.HeterogeneousExpandableList
    public int getChildType(int groupPosition, int childPosition) {
        // Type 1 marks the freight row (an order's last child) and type 0 a goods row, so the list
        // never hands one's view to the other.
        return childPosition == getChildrenCount(groupPosition) - 1 ? 1 : 0;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.HeterogeneousExpandableList
    public int getChildTypeCount() {
        return 2;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        OrderGoodsHolder goodsHolder;
        // isLastChild marks the freight row, which is the extra child from getChildrenCount.
        if (!isLastChild) {
            // A new goods view gets the shared click listener once, and a recycled one already has
            // it.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_order_goods, null);
                convertView.setOnClickListener(this.goodsClickListener);
                goodsHolder = new OrderGoodsHolder(convertView);
                convertView.setTag(goodsHolder);
            } else if (convertView.getTag() != null && (convertView.getTag() instanceof OrderGoodsHolder)) {
                goodsHolder = (OrderGoodsHolder) convertView.getTag();
            } else {
                goodsHolder = new OrderGoodsHolder(convertView);
                convertView.setTag(goodsHolder);
            }
            OrderGoodsBean goodsBean = getGoods(groupPosition, childPosition);
            // The keyed tag holds the current bean for the click listener and leaves the plain tag
            // for the holder. It is set on every bind, so a reused view opens the goods it now
            // shows.
            convertView.setTag(R.layout.item_order_goods, goodsBean);
            goodsHolder.nameView.setText(goodsBean.name);
            goodsHolder.priceView.setText("￥" + goodsBean.realPrice);
            goodsHolder.paramsView.setText(goodsBean.value);
            goodsHolder.numView.setText("x" + goodsBean.count);
        } else {
            // Freight rows ignore convertView and inflate a fresh layout each time, so tax toggle
            // state never moves between rows.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_order_freight, null);
            OrderFreightHolder freightHolder = new OrderFreightHolder(convertView);
            convertView.setTag(freightHolder);
            try {
                // Uses the same order as the goods rows; amounts are shown as the ￥ sign followed
                // by the raw field value.
                OrderBean orderBeanChild = getOrder(groupPosition);
                freightHolder.totalCostRmbView.setText("￥" + orderBeanChild.payableAmountRmb);
                freightHolder.weightView.setText("(" + orderBeanChild.weight + "kg)");
                freightHolder.freightView.setText("￥" + orderBeanChild.delivery);
                freightHolder.couponAmountView.setText("￥" + orderBeanChild.couponAmount);
                freightHolder.totalCostRmbAmountView.setText("￥" + orderBeanChild.orderAmountRmb);
                // The send-point and remark parts of the shared freight layout are hidden in an
                // order.
                freightHolder.sendPointDivider.setVisibility(View.GONE);
                freightHolder.sendPointContainer.setVisibility(View.GONE);
                freightHolder.remarkDivider.setVisibility(View.GONE);
                freightHolder.descView.setVisibility(View.GONE);
                // The last order sits just before the footer, at getGroupCount() - 2. For example,
                // with one order and 2 groups, group 0 hides its bottom divider.
                if (groupPosition == getGroupCount() - 2) {
                    freightHolder.orderDivider.setVisibility(View.GONE);
                } else {
                    freightHolder.orderDivider.setVisibility(View.VISIBLE);
                }
                // A null weight_description leaves the layout's own text in the overseas-tax
                // toast.
                if (orderBeanChild.weight_description != null) {
                    freightHolder.overseasTaxToastView.setText(orderBeanChild.weight_description);
                }
                // The tax block and its two click handlers appear only when is_show_tax is set.
                if (orderBeanChild.is_show_tax) {
                    freightHolder.rateDescLayout.setVisibility(View.VISIBLE);
                    freightHolder.taxPriceView.setText("￥" + orderBeanChild.tax);
                    freightHolder.commonTaxToastView.setText(orderBeanChild.tax_description);
                    // A null coupon_tax keeps the layout's default text in the reduced-tax view.
                    if (orderBeanChild.coupon_tax != null) {
                        freightHolder.reduceTaxView.setText("￥" + orderBeanChild.coupon_tax);
                    }
                    // The toggle listeners receive this row's holder and change only this row's
                    // views.
                    convertView.findViewById(R.id.layout_common_tax).setOnClickListener(new OrderCommonTaxToggleListener(this, freightHolder));
                    freightHolder.lookTaxRuleView.setOnClickListener(new OrderTaxRuleClickListener(this));
                } else {
                    freightHolder.rateDescLayout.setVisibility(View.GONE);
                }
                // Bound whether or not the tax block is visible.
                convertView.findViewById(R.id.layout_overseas_tax).setOnClickListener(new OrderOverseasTaxToggleListener(this, freightHolder));
            } catch (Exception e) {
            }
        }
        return convertView;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Type 0 is an order header, recycled through its tagged holder; the footer, type 1, is
        // inflated fresh every time.
        if (getGroupType(groupPosition) == 0) {
            OrderMerchantHolder orderMerchantHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_order_merchant, null);
                orderMerchantHolder = new OrderMerchantHolder(convertView);
                convertView.setTag(orderMerchantHolder);
            } else {
                // Because there are two group types, a footer view is never handed back here, so
                // the tag is an OrderMerchantHolder.
                orderMerchantHolder = (OrderMerchantHolder) convertView.getTag();
            }
            OrderBean order = getOrder(groupPosition);
            orderMerchantHolder.nameView.setText("商家：" + order.merchantName);
            orderMerchantHolder.priceView.setText("￥" + order.orderAmountRmb);
            orderMerchantHolder.arrowView.setImageResource(isExpanded ? R.drawable.img_arrow_up : R.drawable.img_arrow_down);
            // The merchant divider is always hidden in an order header.
            orderMerchantHolder.dividerView.setVisibility(View.GONE);
        } else {
            // Footer with the order's payment and summary details
            OrderBean bean = getOrder(0);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.view_order_detail_footer, null);
            TextView payNameView = (TextView) convertView.findViewById(R.id.pay_name);
            String payment = bean.payment;
            // A fixed label chosen by payType is used only when payment is null or empty. Codes 5
            // and 6 share one label, and any other code keeps the empty payment text.
            if (bean.payment == null || bean.payment.length() == 0) {
                if (bean.payType == 10) {
                    payment = "快捷支付";
                } else if (bean.payType == 15) {
                    payment = "微信支付";
                } else if (bean.payType == 5 || bean.payType == 6) {
                    payment = "支付宝支付";
                }
            }
            payNameView.setText(payment);
            TextView orderDescView = (TextView) convertView.findViewById(R.id.order_desc_text);
            // A null or empty message shows "无" instead.
            if (TextUtils.isEmpty(bean.message)) {
                orderDescView.setText("无");
            } else {
                orderDescView.setText(bean.message);
            }
            TextView createOrderTimeView = (TextView) convertView.findViewById(R.id.create_time);
            createOrderTimeView.setText(bean.createTime);
            TextView createOrdernoView = (TextView) convertView.findViewById(R.id.create_order_no);
            createOrdernoView.setText(bean.orderNo);
            TextView couponTextView = (TextView) convertView.findViewById(R.id.order_coupon_text);
            // couponAmount is a float, and only a positive amount shows the coupon name; zero or
            // less shows "无".
            if (bean.couponAmount > 0.0f) {
                couponTextView.setText(bean.couponName);
            } else {
                couponTextView.setText("无");
            }
            TextView scoreTextView = (TextView) convertView.findViewById(R.id.order_score_text);
            // Zero and negative point counts both show "0".
            if (bean.sendPoint > 0) {
                scoreTextView.setText("" + bean.sendPoint);
            } else {
                scoreTextView.setText("0");
            }
            TextView totalCostTextView = (TextView) convertView.findViewById(R.id.total_cost_text);
            totalCostTextView.setText(bean.orderAmountRmb);
        }
        return convertView;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Holders cache the findViewById lookups of one inflated row.
     */
    private static final class OrderMerchantHolder {
        ImageView arrowView;
        View dividerView;
        TextView nameView;
        TextView priceView;

        public OrderMerchantHolder(View v) {
            this.nameView = (TextView) v.findViewById(R.id.merchant_name);
            this.priceView = (TextView) v.findViewById(R.id.merchant_price);
            this.arrowView = (ImageView) v.findViewById(R.id.merchant_arrow);
            this.dividerView = v.findViewById(R.id.divider_merchant);
        }
    }

    private static final class OrderGoodsHolder {
        TextView nameView;
        TextView numView;
        TextView paramsView;
        TextView priceView;

        public OrderGoodsHolder(View v) {
            this.nameView = (TextView) v.findViewById(R.id.goods_name);
            this.priceView = (TextView) v.findViewById(R.id.goods_price);
            this.paramsView = (TextView) v.findViewById(R.id.goods_params);
            this.numView = (TextView) v.findViewById(R.id.goods_num);
        }
    }

    /**
     * Package-visible so the tax toggle listeners can keep a reference to it.
     */
    static final class OrderFreightHolder {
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
        View sendPointContainer;
        View descView;
        View sendPointDivider;
        View remarkDivider;
        TextView sendPointView;
        TextView remarkView;
        View orderDivider;

        public OrderFreightHolder(View v) {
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
            this.sendPointContainer = v.findViewById(R.id.send_point_con);
            this.descView = v.findViewById(R.id.order_desc);
            this.sendPointDivider = v.findViewById(R.id.send_point_diliver_line);
            this.remarkDivider = v.findViewById(R.id.remark_diliver_line);
            this.sendPointView = (TextView) v.findViewById(R.id.send_point);
            this.remarkView = (TextView) v.findViewById(R.id.order_remark);
            this.orderDivider = v.findViewById(R.id.order_divider);
        }
    }
}
