package com.brivavik.brivavik.adapter;

import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.bean.ShoppingcartGoodsBean;
import com.brivavik.brivavik.bean.ShoppingcartOrderBean;
import com.brivavik.brivavik.utils.EventTracker;

import kim.widget.MyCheckBox;

/**
 * Reacts to ticking a whole merchant order: the checkbox tag carries the ShoppingcartOrderBean,
 * whose tick is decided, pushed to all its items through setAllChecked, redrawn and saved, after
 * which the adapter's listeners and a tracking event fire as for a single item.
 */
class ShoppingcartMerchantCheckListener implements MyCheckBox.OnCheckedChangeListener {
    ShoppingcartMerchantCheckListener(CartListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(MyCheckBox myCheckBox, boolean isChecked) {
        ShoppingcartOrderBean order = (ShoppingcartOrderBean) myCheckBox.getTag();
        // An order can only be checked if it holds at least one purchasable self-sale item
        boolean hasValidGoods = false;
        for (ShoppingcartGoodsBean goodsBean : order.shoppingcartGoodsBeans) {
            if (goodsBean.storeNum != 0 && !goodsBean.isDel && goodsBean.is_self_sale) {
                hasValidGoods = true;
                break;
            }
        }
        // An order without valid goods is forced unticked whatever the box reports; for example,
        // if every item has storeNum 0, tapping the box leaves the order and its items unticked.
        if (hasValidGoods) {
            order.isChecked = isChecked;
        } else {
            order.isChecked = hasValidGoods;
        }
        order.setAllChecked(order.isChecked);
        adapter.notifyDataSetChanged();
        BrivaVikApplication.getCart().save(BrivaVikApplication.getInstance());
        adapter.visibleChangeListener.onVisibleChange(null, View.VISIBLE);
        if (adapter.checkListener != null) {
            adapter.checkListener.onCheckChanged();
        }
        EventTracker.onEvent(adapter.context, "th_shoppingcart_merchant_check");
    }

    final CartListAdapter adapter;
}
