/*
 * Opens or closes the common-tax detail of one cart freight row on each click of its tax header,
 * changing only the views in the holder it was built with.
 */
package com.brivavik.brivavik.adapter;

import android.view.View;

class CartCommonTaxToggleListener implements View.OnClickListener {
    final CartExpandableAdapter adapter;
    final CartExpandableAdapter.CartFreightHolder holder;

    CartCommonTaxToggleListener(CartExpandableAdapter adapter, CartExpandableAdapter.CartFreightHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The toast's visibility is the only state. When it is visible, a click hides the toast
        // and the rule link and brings back the divider. When it is GONE or INVISIBLE, a click
        // opens the detail.
        if (this.holder.commonTaxToastView.getVisibility() == View.VISIBLE) {
            this.holder.commonTaxToastView.setVisibility(View.GONE);
            this.holder.commonTaxDivider.setVisibility(View.VISIBLE);
            this.holder.lookTaxRuleView.setVisibility(View.GONE);
            return;
        }
        this.holder.commonTaxToastView.setVisibility(View.VISIBLE);
        this.holder.commonTaxDivider.setVisibility(View.GONE);
        this.holder.lookTaxRuleView.setVisibility(View.VISIBLE);
    }
}
