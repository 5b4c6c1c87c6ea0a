/*
 * Lists categories with one highlighted row. The four colors are resolved once in the constructor,
 * and getView compares each position with selectedPosition to choose between them, so
 * setSelectedPosition only stores an index and the highlight moves the next time rows are drawn.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.base.BaseListAdapter;
import com.brivavik.brivavik.bean.CategoryBean;

import java.util.ArrayList;

public class CategoryAdapter extends BaseListAdapter {
    public CategoryAdapter(Context context, ArrayList<CategoryBean> categories) {
        this.context = context;
        this.categories = categories;

        normalTextColor = context.getResources().getColor(R.color.gray_level2);
        selectedTextColor = context.getResources().getColor(R.color.common_primary_alpha);
        selectedBackgroundColor = context.getResources().getColor(R.color.catogory_selected_background);
        normalBackgroundColor = context.getResources().getColor(R.color.white);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public CategoryBean getSelectedCategory() {
        return getCategory(selectedPosition);
    }

    /**
     * Inserts at the front only when the list is non-empty and its first entry does not have id
     * -1. Example: [id 5, id 7] becomes [bean, id 5, id 7]; once the head has id -1, as an
     * inserted bean with id -1 would, a second call adds nothing. An empty list stays empty.
     */
    public void addCategory(CategoryBean bean){
        if(!categories.isEmpty()&&categories.get(0).id!=-1){
            categories.add(0,bean);
        }
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    public CategoryBean getCategory(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category, null);
            holder = new CategoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }

        // The indicator takes the selected text color on the chosen row and the normal background
        // color elsewhere, so it only stands out on the selected row.
        holder.selectedIndicator.setBackgroundColor(position == selectedPosition ? selectedTextColor : normalBackgroundColor);
        holder.name.setTextColor(position == selectedPosition ? selectedTextColor : normalTextColor);
        convertView.setBackgroundColor(position == selectedPosition ? selectedBackgroundColor : normalBackgroundColor);

        CategoryBean category = getCategory(position);
        holder.name.setText(category.name);
        return convertView;
    }

    /**
     * Starts at 0, so the first category is selected until setSelectedPosition is called.
     */
    private int selectedPosition;
    private Context context;
    private ArrayList<CategoryBean> categories;
    private int selectedTextColor;
    private int normalTextColor;
    private int selectedBackgroundColor;
    private int normalBackgroundColor;

    private static final class CategoryViewHolder {
        public CategoryViewHolder(View view) {
            selectedIndicator = view.findViewById(R.id.category_selected_ico);
            name = (TextView) view.findViewById(R.id.category_name);
        }

        View selectedIndicator;
        TextView name;
    }
}
