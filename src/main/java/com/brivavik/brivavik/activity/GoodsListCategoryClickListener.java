/*
 * On a tap in the top-level category list, marks that row as selected. It then builds a new
 * secondary adapter from the selected category's sub-categories, highlights the current cid in it,
 * and scrolls the secondary list to its first row. Goods are not reloaded here; that happens when
 * a secondary item is tapped.
 */
package com.brivavik.brivavik.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brivavik.brivavik.adapter.SecondaryCategoryAdapter;
import com.brivavik.brivavik.bean.CategoryBean;

class GoodsListCategoryClickListener implements AdapterView.OnItemClickListener {
    final GoodsListActivity activity;
    GoodsListCategoryClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.mCategoryAdapter.setSelectedPosition(position);
        activity.mCategoryAdapter.notifyDataSetChanged();

        CategoryBean categoryBean = activity.mCategoryAdapter.getSelectedCategory();
        activity.mSecondaryCategoryAdapter = new SecondaryCategoryAdapter(activity, categoryBean.categoryDatas);
        activity.mSecondaryCategoryAdapter.setSelectedId(activity.cid);
        activity.mSecondaryListView.setAdapter(activity.mSecondaryCategoryAdapter);
        activity.mSecondaryListView.setSelection(0);
    }
}
