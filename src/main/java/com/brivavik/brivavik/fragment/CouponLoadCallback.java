/*
 * Handles one page of coupons for CouponListFragment. A refresh or first page replaces the data
 * and builds a new adapter with the fragment's status. Later pages are appended to the stored
 * result, and the adapter is notified. Both the refresh and load-more indicators are finished
 * after every reply.
 */
package com.brivavik.brivavik.fragment;

import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.adapter.NewCouponAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.CouponResultBean;

class CouponLoadCallback implements ApiRequests.ResponseCallback {
    final CouponListFragment fragment;

    CouponLoadCallback(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResultBean bean) {
        if (bean.isSuccess()) {
            // A missing couponResult is treated like a refresh, so the append branch never sees
            // null.
            if (fragment.loader.isRefreshing() || fragment.couponResult == null) {
                fragment.couponResult = (CouponResultBean) bean;
                fragment.adapter = new NewCouponAdapter(fragment.getActivity(), fragment.couponResult.couponBeans);
                fragment.adapter.setStatus(fragment.status);
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.couponResult.append((CouponResultBean) bean);
                fragment.adapter.notifyDataSetChanged();
            }
            // A full page of 30 means more coupons may follow
            fragment.loader.setHasMore(((CouponResultBean) bean).couponBeans.size() == 30);
            // loaded is set only on success.
            fragment.loaded = true;
        } else {
            BrivaVikApplication.showShortMessage(bean.msg);
        }
        // Checked after success and failure alike, so a failed first load with nothing held also
        // shows the empty view.
        if (fragment.couponResult == null || fragment.couponResult.couponBeans == null || fragment.couponResult.couponBeans.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
        fragment.loader.onRefreshComplete();
        fragment.loader.onLoadMoreComplete();
    }
}
