/*
 * Shows a labelled grid of choices for one product spec, built from a list of values with one of
 * them preselected. The constructor sizes the grid from the widest value text and hands the values
 * to a ParamsAdapter, which holds the selection and expansion state. Clicks go through one shared
 * ParamsClickListener, which updates selectedValue and notifies a ValueChangeListener with this
 * view's index. Afterwards the owner can reselect a value and re-enable the items with
 * setFilterBySpecValue.
 */
package com.brivavik.brivavik.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.ParamsAdapter;
import com.brivavik.brivavik.bean.GoodsDetailNewResultBean;
import com.brivavik.brivavik.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ParamsView extends LinearLayout {
    private List<String> values;
    private Context context;
    private TextView nameView;
    private GridView gridView;
    TextView expandButton;

    /**
     * Receives each new selection with this view's index; it may be null.
     */
    ValueChangeListener valueListener;

    private String name;
    /**
     * Package-visible so that ParamsClickListener can read and update it along with index.
     */
    String selectedValue;
    int index;

    ParamsAdapter adapter;

    private GoodsDetailNewResultBean detailBean;

    /**
     * Gets one entry per value in the constructor and is passed to the adapter together with
     * values.
     */
    private List<String> selectedValues = new ArrayList<>();

    /**
     * One instance serves both the expand button and the grid items, since the adapter receives it
     * too.
     */
    private OnClickListener expandClickListener = new ParamsClickListener(this);

    public interface ValueChangeListener {
        void onValueChanged(String value, int index);
    }

    public ParamsView(Context context, GoodsDetailNewResultBean detailBean, String name, String value, List<String> values) {
        super(context);
        this.context = context;
        this.name = name;
        this.selectedValue = value;
        this.values = values;
        for (int i = 0; i < values.size(); i++) {
            Logger.verboseWithTag("ParamsView", values.get(i));
        }
        this.detailBean = detailBean;
        for (int i = 0; i < values.size(); i++) {
            selectedValues.add("1");
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, so the layout params passed to addView decide its size.
        View view = LayoutInflater.from(context).inflate(R.layout.view_params, null);
        addView(view, params);
        findViews();
        int width = measureMaxTextWidth(values);
        int maxColumnNum = 3;
        // Example: a short side of 1080 with widest text 400 gives 2 columns; widest 200 gives 5,
        // which is capped to 3; text wider than the side gives 0, which is raised to 1.
        int columnNum = BrivaVikApplication.getShortSide() / width;
        columnNum = Math.min(maxColumnNum, columnNum);
        if (columnNum == 0) {
            columnNum = 1;
        }
        int position = -1;
        // Picks the last value that matches case-insensitively, and falls back to the first item
        // when none match.
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).equalsIgnoreCase(value)) {
                position = i;
            }
        }
        if (position == -1) {
            position = 0;
        }
        gridView.setNumColumns(columnNum);
        // Integer division: with 3 columns, 8 values give 9/3 = 3 and show the button, while 5
        // values give 2 and leave the button and its listener untouched.
        if ((values.size() + 1) / columnNum > 2) {
            expandButton.setVisibility(VISIBLE);
            expandButton.setOnClickListener(expandClickListener);
        }
        nameView.setText(name);
        // The selection and expansion are applied to the adapter before the grid receives it.
        adapter = new ParamsAdapter(context, columnNum, values, selectedValues, expandClickListener);
        adapter.setSelectedPosition(position);
        adapter.toggleExpanded();
        gridView.setAdapter(adapter);
        // Matches the state left by the single toggleExpanded call above, using the arrow and
        // label from the non-expanded branch of ParamsClickListener.
        expandButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_up, 0);
        expandButton.setText("隐藏全部");
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        if (adapter == null) {
            return null;
        }
        return adapter.getSelectedItem();
    }

    /**
     * Selects the value the detail bean maps filterValue to and re-enables every item.
     */
    public void setFilterBySpecValue(String filterValue) {
        int position = detailBean.indexOfSpecValue(filterValue, values);
        adapter.setSelectedPosition(position);
        adapter.setItemsEnabled(true);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getCurrentSpecId() {
        // The id is the position of the selection within values.
        return adapter.getSelectedPosition();
    }

    private void findViews() {
        nameView = (TextView) findViewById(R.id.params_name);
        gridView = (GridView) findViewById(R.id.params_grid);
        expandButton = (TextView) findViewById(R.id.params_btn);
    }


    public void setOnValueChangeListener(ValueChangeListener listener) {
        this.valueListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claims every touch that reaches the layout itself, so those touches are not passed on to
        // parent views.
        return true;
    }

    public int measureMaxTextWidth(List<String> datas) {
        // A throwaway Button supplies the paint used for button text, so the widths match the
        // grid's Button items; padding is not counted.
        Button button = new Button(context);
        Paint paint = button.getPaint();
        int maxWidth = 0;
        for (int i = 0, size = datas.size(); i < size; i++) {
            // Each float width is truncated, and an empty list gives 0.
            maxWidth = (int) Math.max(maxWidth, paint.measureText(datas.get(i)));
        }
        return maxWidth;
    }
}
