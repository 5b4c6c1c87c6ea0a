/*
 * Handles clicks for a ParamsView. A Button in the grid selects the value at the position held in
 * its tag, and any other view toggles whether the grid shows all its items. It reads and changes
 * the view's package-visible adapter, selected value and listener directly.
 */
package com.brivavik.brivavik.view;

import android.view.View;
import android.widget.Button;

import com.brivavik.brivavik.R;

class ParamsClickListener implements View.OnClickListener {
    final ParamsView paramsView;

    ParamsClickListener(ParamsView paramsView) {
        this.paramsView = paramsView;
    }

    @Override
    public void onClick(View view) {
        // click grid item
        if (view instanceof Button) {
            // The tag must hold the item's Integer position.
            Integer position = (Integer) view.getTag();
            // Clicking the item that is already selected does nothing.
            if (paramsView.adapter.getSelectedPosition() != position) {
                paramsView.adapter.setSelectedPosition(position);
                // Picking a value disables the items until setFilterBySpecValue enables them
                // again.
                paramsView.adapter.setItemsEnabled(false);
                String currentSelectedValue = paramsView.adapter.getSelectedItem();
                // The listener is told, along with the view's index, only when one is set;
                // selectedValue is updated only in that case too.
                if (paramsView.selectedValue != currentSelectedValue && paramsView.valueListener != null) {
                    paramsView.selectedValue = currentSelectedValue;
                    paramsView.valueListener.onValueChanged(currentSelectedValue, paramsView.index);
                }
            }
        } else {
            // click the expand button
            paramsView.adapter.toggleExpanded();
            // Redraws the grid so that it shows the new expanded state.
            paramsView.adapter.notifyDataSetChanged();
            // change text of button
            if (paramsView.adapter.isExpanded()) {
                paramsView.expandButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_down, 0);
                paramsView.expandButton.setText("展开全部");
            } else {
                paramsView.expandButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_up, 0);
                paramsView.expandButton.setText("隐藏全部");
            }
        }
    }
}
