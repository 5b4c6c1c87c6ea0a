package com.brivavik.brivavik.adapter;

import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.bean.ShoppingcartGoodsBean;
import com.brivavik.brivavik.bean.ShoppingcartOrderBean;
import com.brivavik.brivavik.utils.EventTracker;

import kim.widget.MyCheckBox;

/**
 * Reacts to ticking one cart item: the checkbox tag carries the ShoppingcartGoodsBean, whose flag
 * is updated and saved, then every order containing that item is brought in line and the cart is
 * saved again. Afterwards the adapter's visibility listener is always called, the check listener
 * only when set, and a tracking event is sent.
 */
class ShoppingcartGoodsCheckListener implements MyCheckBox.OnCheckedChangeListener {
    ShoppingcartGoodsCheckListener(CartListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(MyCheckBox myCheckBox, boolean isChecked) {
        ShoppingcartGoodsBean goodsBean = (ShoppingcartGoodsBean) myCheckBox.getTag();
        goodsBean.isChecked = isChecked;
        BrivaVikApplication.getCart().save(BrivaVikApplication.getInstance());
        for (ShoppingcartOrderBean order : adapter.orders) {
            if (order.shoppingcartGoodsBeans.contains(goodsBean)) {
                if (isChecked) {
                    order.isChecked = true;
                } else {
                    // Unticking an item clears the order's own tick only when hasCheckedValidGoods
                    // reports no ticked item left.
                    if (!order.hasCheckedValidGoods()) {
                        order.isChecked = false;
                    }
                }
                BrivaVikApplication.getCart().save(adapter.context);
                adapter.notifyDataSetChanged();
            }
        }
        adapter.visibleChangeListener.onVisibleChange(null, View.VISIBLE);
        if (adapter.checkListener != null) {
            adapter.checkListener.onCheckChanged();
        }
        EventTracker.onEvent(adapter.context, "th_shoppingcart_goods_check");
    }

    final CartListAdapter adapter;
}
