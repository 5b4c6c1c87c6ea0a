/*
 * Shows option buttons in a grid and tracks at most one selected position. While expanded it lists
 * only the first columns*2 options; toggleExpanded flips to listing all of them. A flag equal to
 * "1" makes an option selectable, and setItemsEnabled(false) ignores the flags so every button is
 * selectable. Selectable buttons carry their index as the tag and all share the listener given to
 * the constructor, so that listener can read which option was tapped.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.brivavik.brivavik.R;

import java.util.ArrayList;
import java.util.List;

public class ParamsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> params;
    private ArrayList<String> enabledFlags;
    /**
     * Starts expanded, which here means the short view capped at columns*2 entries.
     */
    private boolean expanded = true;
    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;
    private int columns;
    private View.OnClickListener clickListener;

    private boolean enabled = true;
    /**
     * White text marks the selected button, gray marks the others and the disabled ones.
     */
    private static final int whiteColor = Color.parseColor("#ffffff");
    private static final int grayColor = Color.parseColor("#666666");

    @Override
    public Object getItem(int position) {
        return getParam(position);
    }

    public ParamsAdapter(Context cxt, int colums, List<String> params, List<String> enabledFlags, View.OnClickListener listener) {
        context = cxt;
        this.params = (ArrayList<String>) params;
        this.enabledFlags = (ArrayList<String>) enabledFlags;
        this.columns = colums;
        clickListener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Choosing the already selected position clears the selection, so a second tap deselects.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public String getSelectedItem() {
        return selectedPosition == -1 ? null : params.get(selectedPosition);
    }

    public void toggleExpanded() {
        expanded = !expanded;

        // On returning to the capped view with a selection beyond it, the selected option is moved
        // to the front and becomes position 0 so it stays visible; with 3 columns, a selection at
        // 7 moves to index 0 and options 0 to 6 shift down by one.
        if (expanded && selectedPosition >= getCount()) {
            String item = params.get(selectedPosition);
            params.remove(item);
            selectedPosition = 0;
            params.add(selectedPosition, item);
        }
    }

    @Override
    public int getCount() {
        // With 3 columns and 10 options, the expanded state shows min(6, 10) = 6 and the collapsed
        // state shows all 10.
        return params == null ? 0 : (expanded ? Math.min(columns * 2, params.size()) : params.size());
    }

    public String getParam(int index) {
        return params.get(index);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        Button btn;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_params, null);
            btn = (Button) convertView.findViewById(R.id.params_text);
            btn.setOnClickListener(clickListener);
            convertView.setTag(btn);
        } else {
            btn = (Button) convertView.getTag();
        }

        String param = getParam(index);
        // Flags are read by the same index as params, so both lists have to line up entry for
        // entry.
        if (enabled) {
            boolean hasStock = enabledFlags.get(index).equals("1");
            if (!hasStock) {
                btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn7));
                btn.setEnabled(false);
                btn.setTextColor(grayColor);
            } else {
                btn.setEnabled(true);
                btn.setTag(index);
                btn.setTextColor(selectedPosition != index ? grayColor : whiteColor);
                btn.setBackgroundDrawable(context.getResources().getDrawable(selectedPosition != index ? R.drawable.btn5 : R.drawable.btn6));
            }
        } else {
            btn.setEnabled(true);
            btn.setTag(index);
            btn.setTextColor(selectedPosition != index ? grayColor : whiteColor);
            btn.setBackgroundDrawable(context.getResources().getDrawable(selectedPosition == index ? R.drawable.btn6 : R.drawable.btn5));
        }

        btn.setText(param);

        return convertView;
    }

    public void setItemsEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    public void setEnabledFlags(List<String> enabledFlags) {
        this.enabledFlags = (ArrayList<String>) enabledFlags;
    }
}
