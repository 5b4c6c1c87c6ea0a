/*
 * Feeds a list of secondary categories into an Android list view, one text row per category, and
 * colours the row whose id matches the stored selected id. The selection is kept as a category id
 * rather than a position, so setSelectedPosition turns a position into that id through
 * getCategoryData. Neither setter redraws the list, so the caller has to notify the adapter
 * afterwards. Rows are recycled, and every bind resets both the text and the colour.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.SecondaryCategoryData;

import java.util.ArrayList;

/**
 * Secondary categories of one primary category; the row whose id is the selected one is
 * highlighted.
 */
public class SecondaryCategoryAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SecondaryCategoryData> categories;
    /**
     * -1 highlights nothing unless some category has that id.
     */
    private int selectedId = -1;

    public SecondaryCategoryAdapter(Context context, ArrayList<SecondaryCategoryData> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setSelectedId(int cid) {
        selectedId = cid;
    }

    public void setSelectedPosition(int position) {
        // Throws if position is outside the list.
        selectedId = getCategoryData(position).id;
    }

    public SecondaryCategoryData getCategoryData(int position) {
        return categories.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategoryData(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; the category id is reached through getCategoryData instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_category, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.category_name);
        SecondaryCategoryData data = getCategoryData(position);
        name.setText(data.name);
        // The colour is set on every bind, in both branches, because a recycled row would
        // otherwise keep the highlight of the category it showed before.
        name.setTextColor(context.getResources().getColor(data.id == selectedId ? R.color.common_primary : R.color.gray_level2));
        return convertView;
    }
}
