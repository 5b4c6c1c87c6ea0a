/*
 * Applies a loaded shopping cart. On success it stores the cart in the application and feeds its
 * orders to the adapter. If the first order is checked, it starts a change check for the checked
 * goods. It then updates the title count and checkboxes, unchecks orders with no checked valid
 * goods, and redraws the list. On failure it shows the server's message. Edit mode is switched off
 * in both cases.
 */
package com.brivavik.brivavik.activity;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.ShoppingCartResultBean;
import com.brivavik.brivavik.bean.ShoppingcartOrderBean;

class ShoppingCartResponseHandler implements ApiRequests.ResponseCallback {
    final ShoppingCartActivity activity;

    ShoppingCartResponseHandler(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        activity.dismissProgress();

        if (result.isSuccess()) {
            ShoppingCartResultBean cart = (ShoppingCartResultBean) result;

            // The cart is stored first, and every later read goes through getCart(), so the
            // adapter and the checks all use the stored instance.
            BrivaVikApplication.setCart(cart);
            activity.mOrderAdapter.setOrderBeans(BrivaVikApplication.getCart()
                    .orderBeans);
            int total = BrivaVikApplication.getCart().getGoodsCount();

            // With zero goods, the first order is never read; otherwise only the first order's
            // checked state decides whether the change check starts.
            if ((total != 0 && cart.orderBeans.get(0).isChecked)) {
                // Showing check progress and starting the check both happen while holding the
                // activity's mILock.
                synchronized (activity.mILock) {
                    activity.showCheckProgress();
                    activity.checkOrderForChange(
                            BrivaVikApplication.getCart().getCheckedIds(),
                            BrivaVikApplication.getCart()
                                    .getCheckedTypes());
                }
            }
            // The title shows the same goods count that was used for the check above.
            activity.setShoppingcartTitle(total);
            activity.refreshOrderCheckBox();

            // An order stays checked only if it has checked valid goods; each order that gets
            // unchecked saves the whole cart again, so two such orders mean two saves.
            for (ShoppingcartOrderBean order : BrivaVikApplication
                    .getCart().orderBeans) {
                if (order.isChecked) {
                    if (!order.hasCheckedValidGoods()) {
                        order.isChecked = false;
                        BrivaVikApplication.getCart().save(
                                activity);
                    }
                }
            }
            // The list can be null before its view is created; then no redraw happens.
            if (activity.mPinnedSectionListView != null) {
                activity.mPinnedSectionListView.invalidateViews();
            }
        } else {
            BrivaVikApplication.showShortMessage(result.msg);
        }
        activity.showEdit(false);
    }
}
