/*
 * Lists top-level categories and highlights the selected one with its own text and background
 * colors. The selection is a plain index: setSelectedIndex sets it, selectById finds it from a
 * category or child id, and getView compares each position against it. Changing the selection does
 * not redraw the views by itself.
 */
package com.brivavik.brivavik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.base.BaseListAdapter;
import com.brivavik.brivavik.bean.CategoryBean;

import java.util.ArrayList;

public class PrimaryCategoryAdapter extends BaseListAdapter {

	private Context context;
	private ArrayList<CategoryBean> categories;

	/** 当前选中项的序号 */
	private int selectedIndex;

	public PrimaryCategoryAdapter(Context context, ArrayList<CategoryBean> categories) {
		super();
		this.context = context;
		this.categories = categories;
	}

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	/**
	 * Picks the first category whose id matches, or which has a child with that id (findChildName
	 * gives non-empty text). With no match, selectedIndex keeps its old value. Example: if child
	 * 12 sits under the category at index 2 and no earlier entry matches, selectedIndex becomes 2.
	 */
	public void selectById(int id) {
		int count = getCount();
		for (int i = 0; i < count; i++) {
			CategoryBean cb = getCategory(i);
			if (cb.id == id) {
				selectedIndex = i;
				break;
			} else if (!TextUtils.isEmpty(getCategory(i).findChildName(id))) {
				selectedIndex = i;
				break;
			}
		}
	}

	/**
	 * Throws if the list is null or empty, or if the index is out of range.
	 */
	public CategoryBean getSelectedCategory() {
		return getCategory(selectedIndex);
	}



	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Needs a non-null list. selectedIndex is not shifted: with [A, B, C] and index 1 on B,
	 * inserting X gives [X, A, B, C], and index 1 now marks A.
	 */
	public void addCategoryFirst(CategoryBean c) {
		categories.add(0, c);
	}


	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	public CategoryBean getCategory(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Text and background color pairs for normal and selected rows.
	 */
	private static final int textColorNormal = Color.parseColor("#666666");
	private static final int textColorSelected = Color.parseColor("#6b155a");
	private static final int backgroundNormal = Color.parseColor("#f7f7f7");
	private static final int backgroundSelected = Color.parseColor("#ffffff");

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder categoryViewHolder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_goods_category, null);
			categoryViewHolder = new CategoryViewHolder(convertView);
			convertView.setTag(categoryViewHolder);
		} else {
			categoryViewHolder = (CategoryViewHolder) convertView.getTag();
		}

		// Both text color and background are set for every position, so a recycled row never keeps
		// the highlight of another position.
		categoryViewHolder.nameView
				.setTextColor(position == selectedIndex ? textColorSelected
						: textColorNormal);
		convertView.setBackgroundColor(position == selectedIndex ? backgroundSelected
				: backgroundNormal);

		CategoryBean category = getCategory(position);
		categoryViewHolder.nameView.setText(category.name);
		return convertView;
	}

	private static final class CategoryViewHolder {
		TextView nameView;

		public CategoryViewHolder(View parent) {
			nameView = (TextView) parent.findViewById(R.id.category_name);
		}
	}

}
