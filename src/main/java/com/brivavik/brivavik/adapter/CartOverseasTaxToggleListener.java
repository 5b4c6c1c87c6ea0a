/*
 * Bound to one CartFreightHolder at construction, so each freight row needs its own instance. The
 * note and its divider swap visibility on every tap.
 */
package com.brivavik.brivavik.adapter;

import android.view.View;

/**
 * Toggles the overseas-tax note. The note and its divider are always set to opposite visibility.
 */
class CartOverseasTaxToggleListener implements View.OnClickListener {
    final CartExpandableAdapter adapter;
    final CartExpandableAdapter.CartFreightHolder holder;

    CartOverseasTaxToggleListener(CartExpandableAdapter adapter, CartExpandableAdapter.CartFreightHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, whether INVISIBLE or GONE, counts as hidden, so this tap
        // shows the note.
        if (this.holder.overseasTaxToastView.getVisibility() == View.VISIBLE) {
            this.holder.overseasTaxToastView.setVisibility(View.GONE);
            this.holder.overseasTaxDivider.setVisibility(View.VISIBLE);
            return;
        }
        this.holder.overseasTaxToastView.setVisibility(View.VISIBLE);
        this.holder.overseasTaxDivider.setVisibility(View.GONE);
    }
}
