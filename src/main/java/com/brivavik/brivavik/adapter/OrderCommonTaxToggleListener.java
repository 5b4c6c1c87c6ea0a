/*
 * Opens or closes the common-tax detail of one order freight row on each click of its tax header,
 * acting only on the holder of that row.
 */
package com.brivavik.brivavik.adapter;

import android.view.View;

class OrderCommonTaxToggleListener implements View.OnClickListener {
    final OrderExpandableAdapter adapter;
    final OrderExpandableAdapter.OrderFreightHolder holder;

    OrderCommonTaxToggleListener(OrderExpandableAdapter adapter, OrderExpandableAdapter.OrderFreightHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The toast's visibility is the only state. When it is visible, a click closes it, hides
        // the rule link and restores the divider. When it is GONE or INVISIBLE, a click opens it
        // and hides the divider.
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
