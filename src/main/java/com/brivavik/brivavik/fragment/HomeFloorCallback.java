/*
 * Fills HomeFragment's floor section in the header with one view per floor from FloorAdapter and
 * caches the result. The state is set to 1 on success or 3 on failure, and updateLoadState follows
 * either way.
 */
package com.brivavik.brivavik.fragment;

import android.widget.LinearLayout;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.FloorAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.FloorResultBean;

class HomeFloorCallback implements ApiRequests.ResponseCallback {

    final HomeFragment fragment;

    HomeFloorCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResultBean result) {
        if (result.isSuccess()) {
            fragment.dataLoaded = true;
            fragment.floorState = 1;
            FloorResultBean floorResultBean = (FloorResultBean) result;
            floorResultBean.save(fragment.getActivity());
            fragment.floorAdapter = new FloorAdapter(fragment.getActivity(), floorResultBean.floorBeans);
            int count = fragment.floorAdapter.getCount();
            LinearLayout layout = (LinearLayout) fragment.headerView.findViewById(R.id.floor_content_view);
            // Clearing before adding means a repeated response replaces the floors instead of
            // duplicating them.
            layout.removeAllViews();
            for (int i = 0; i < count; i++) {
                // The views are made eagerly with no convertView, in adapter order.
                layout.addView(fragment.floorAdapter.getView(i, null, null), i);
            }

        } else {
            // On failure, any floor views from an earlier success stay on screen.
            fragment.floorState = 3;
        }

        fragment.updateLoadState();
    }
}
