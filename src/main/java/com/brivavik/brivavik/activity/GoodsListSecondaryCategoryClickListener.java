/*
 * On a tap in the sub-category list, clears any empty or failed view, starts a progress indicator,
 * marks the row as selected and hides the category panel. The tapped sub-category then becomes the
 * current cid and the header text. The shared filter conditions are reset, page 1 of goods is
 * requested, and the goods list is scrolled to its top.
 */
package com.brivavik.brivavik.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.FilterConditions;
import com.brivavik.brivavik.bean.SecondaryCategoryData;

class GoodsListSecondaryCategoryClickListener implements AdapterView.OnItemClickListener {
    final GoodsListActivity activity;
    GoodsListSecondaryCategoryClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.mEmptyView.getVisibility() == View.VISIBLE) {
            activity.mEmptyView.setVisibility(View.INVISIBLE);
        }
        // After a failed load, the failed view is replaced by the full progress indicator;
        // otherwise the list's own refresh header shows the reload.
        if (activity.mFailedView.getVisibility() == View.VISIBLE) {
            activity.mFailedView.setVisibility(View.GONE);
            activity.showProgress();

        } else {
            activity.mPullToRefreshListView.setRefreshing();
        }
        activity.mSecondaryCategoryAdapter.setSelectedPosition(position);
        activity.mSecondaryCategoryAdapter.notifyDataSetChanged();
        activity.hideCategory();

        SecondaryCategoryData secondaryCategoryData = activity.mSecondaryCategoryAdapter.getCategoryData(position);
        activity.cid = secondaryCategoryData.id;

        TextView textView = (TextView) activity.findViewById(R.id.category_name);
        textView.setText(secondaryCategoryData.name);
        // Filters from the previous category are dropped, with both the flag and the
        // FilterConditions singleton cleared before page 1 is fetched.
        activity.isFilterRequest = false;
        FilterConditions.getInstance().clear();
        activity.getGoodsList(1);
        activity.mGoodsListView.setSelection(0);
    }
}
