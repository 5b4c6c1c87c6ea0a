/*
 * Inflates a quantity field with add and subtract buttons, and reads and writes the quantity as
 * the field's text. Typed text and button taps go to helper listeners that receive this view.
 */
package com.brivavik.brivavik.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivavik.brivavik.R;

/**
 * Quantity field with subtract and add buttons; the quantity stays between 1 and the stock.
 */
public class NumberView extends LinearLayout {
    EditText numberEdit;
    TextWatcher textWatcher;
    View addButton;
    View subButton;
    /** Lowest quantity. */
    int minNumber = 1;
    int stock = 99;
    int maxNumber = 99;

    public NumberView(Context context) {
        this(context, null);
    }

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_number, this);
        numberEdit = (EditText) findViewById(R.id.number_edit);
        addButton = findViewById(R.id.number_add);
        subButton = findViewById(R.id.number_sub);
        textWatcher = new NumberInputWatcher(this);
        // The watcher is added before the first setText below, so the starting text already passes
        // through it.
        numberEdit.addTextChangedListener(textWatcher);
        NumberStepListener stepListener = new NumberStepListener(this);
        addButton.setOnClickListener(stepListener);
        subButton.setOnClickListener(stepListener);
        numberEdit.setText(String.valueOf(minNumber));
    }

    /** The quantity shown; the lowest quantity while the field is empty. */
    public int getNumber() {
        String text = numberEdit.getText().toString();
        // parseInt throws on text that is not a whole number within int range.
        return TextUtils.isEmpty(text) ? minNumber : Integer.parseInt(text);
    }

    public void setNumber(int value) {
        numberEdit.setText(String.valueOf(value));
    }

    /** Caps the quantity at the stock. */
    public void setStock(int stock) {
        this.stock = stock;
        maxNumber = stock;
        // Rewrites the current quantity, so the field's watcher sees it again after the new
        // maxNumber is set.
        setNumber(getNumber());
    }
}
