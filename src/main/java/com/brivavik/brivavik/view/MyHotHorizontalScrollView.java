/*
 * Lays the views an adapter builds side by side in one horizontal row inside the scroll view, and
 * reports each tap with the tapped view and its index.
 */
package com.brivavik.brivavik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.brivavik.brivavik.adapter.HotGoodsAdapter;

/**
 * Sideways strip of hot goods; a tap on an item reports the item's view and position.
 */
public class MyHotHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final LinearLayout container;
    private OnItemClickListener itemClickListener;

    public MyHotHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MyHotHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A HorizontalScrollView holds one direct child, so the items go into this row.
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
    }

    /** Replaces the items with one view per goods of the adapter. */
    public void initDatas(HotGoodsAdapter adapter) {
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing no view to reuse makes the adapter build a fresh view for each goods; the
            // earlier items were removed above.
            View item = adapter.getView(i, null, container);
            item.setOnClickListener(this);
            container.addView(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The index in the row matches the adapter position, because items are added in
            // adapter order and the row holds nothing else.
            itemClickListener.onItemClick(v, container.indexOfChild(v));
        }
    }
}
