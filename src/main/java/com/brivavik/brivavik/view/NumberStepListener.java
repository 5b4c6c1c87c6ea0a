/*
 * Steps the quantity in a NumberView up or down by one when plus or minus is clicked, then writes
 * the result back to the field.
 */
package com.brivavik.brivavik.view;

import android.text.TextUtils;
import android.view.View;

class NumberStepListener implements View.OnClickListener {
    final NumberView numberView;

    NumberStepListener(NumberView numberView) {
        this.numberView = numberView;
    }

    @Override
    public void onClick(View view) {
        String s = numberView.numberEdit.getText().toString();
        int num;
        // Empty text counts as 0.
        if (TextUtils.isEmpty(s)) {
            num = 0;
        } else {
            num = Integer.parseInt(s);
        }
        // Plus stops at stock, so 3 with stock 3 stays 3; any other view counts as minus and stops
        // at 1.
        if (view == numberView.addButton) {
            if (num < numberView.stock) {
                num++;
            }
        } else {
            if (num > 1) {
                num--;
            }
        }
        numberView.numberEdit.setText(num + "");
    }
}
