/*
 * Lists the coupons of one state, given as the "status" argument, in a pull-to-refresh list that
 * shows an empty view when there are no rows. A pull asks for page 1 again; load-more asks for the
 * page after couponResult.page. Replies go to CouponLoadCallback. couponResult is reset to null on
 * each view creation, so a load-more before any result also asks for page 1.
 */
package com.brivavik.brivavik.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.NewCouponAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.CouponResultBean;
import com.stay.pull.lib.PullToRefreshBase;
import com.stay.pull.lib.PullToRefreshListView;
import com.stay.pull.lib.a_2;

/** One tab of the coupon list: the coupons of one state (0 usable, 1 used, 2 expired), paged. */
public class CouponListFragment extends Fragment implements PullToRefreshBase.b, a_2 {
	PullToRefreshListView loader;
	ListView listView;
	View emptyView;
	CouponResultBean couponResult;
	NewCouponAdapter adapter;
	int status;
	boolean loaded;

	/**
	 * The only place that sets the "status" argument; onCreateView reads it back without a check.
	 */
	public static CouponListFragment newInstance(int status) {
		CouponListFragment fragment = new CouponListFragment();
		Bundle args = new Bundle();
		args.putInt("status", status);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pull_list, container, false);
		status = getArguments().getInt("status");
		loader = (PullToRefreshListView) view.findViewById(R.id.pull_list);
		listView = loader.getAdapterView();
		emptyView = view.findViewById(R.id.pull_list_empty);
		listView.setEmptyView(emptyView);
		loader.setOnRefreshListener(this);
		loader.setOnLoadMoreListener(this);
		couponResult = null;
		load(1);
		return view;
	}

	private void load(int page) {
		// The status is sent as its decimal string, for example 2 becomes "2".
		ApiRequests.startCouponListRequest(page, String.valueOf(status), new CouponLoadCallback(this));
	}

	@Override
	public void onRefresh() {
		load(1);
	}

	@Override
	public void onLoadMore() {
		// For example, a result on page 2 asks for page 3, and no result yet asks for page 1.
		load(couponResult == null ? 1 : couponResult.page + 1);
	}
}
