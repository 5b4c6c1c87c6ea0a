/*
 * Keeps a quantity typed into a NumberView's field inside the view's bounds and sets its plus and
 * minus buttons to match. Only afterTextChanged does any work; the other two callbacks are empty.
 */
package com.brivavik.brivavik.view;

import android.text.Editable;
import android.text.TextWatcher;

class NumberInputWatcher implements TextWatcher {
    final NumberView numberView;

    NumberInputWatcher(NumberView numberView) {
        this.numberView = numberView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is left alone and the buttons keep their state. Otherwise the text must parse
        // as an int, because parseInt throws if it does not.
        if (s.length() > 0) {
            int number = Integer.parseInt(s.toString());
            // Example: with maxNumber 10, typing 25 rewrites the field to 10, disables plus and
            // enables minus; typing exactly 10 takes this branch too.
            if (number >= numberView.maxNumber) {
                // The watcher is removed around setText so that the rewrite does not call
                // afterTextChanged again; the cursor is then moved to the end.
                numberView.numberEdit.removeTextChangedListener(numberView.textWatcher);
                numberView.numberEdit.setText(numberView.maxNumber + "");
                numberView.numberEdit.setSelection(numberView.numberEdit.length());
                numberView.numberEdit.addTextChangedListener(numberView.textWatcher);
                numberView.addButton.setEnabled(false);
                numberView.subButton.setEnabled(true);
            } else if (number <= numberView.minNumber) {
                numberView.numberEdit.removeTextChangedListener(numberView.textWatcher);
                // Shows the smaller of stock and minNumber: min 1 with stock 5 gives 1, and min 1
                // with stock 0 gives 0.
                numberView.numberEdit.setText(Math.min(numberView.stock, numberView.minNumber) + "");
                numberView.numberEdit.setSelection(numberView.numberEdit.length());
                numberView.numberEdit.addTextChangedListener(numberView.textWatcher);
                numberView.addButton.setEnabled(true);
                numberView.subButton.setEnabled(false);
            } else {
                numberView.subButton.setEnabled(true);
                numberView.addButton.setEnabled(true);
            }
        }
    }
}
