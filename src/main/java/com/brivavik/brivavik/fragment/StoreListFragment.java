/*
 * Lists one kind of favourite, chosen by the "type" argument, in pages. The first page is
 * requested when the view is made, on refresh() and on pull-down. Reaching the end asks for the
 * page after storeResult.page. Each reply goes to a StoreListCallback that holds this fragment.
 */
package com.brivavik.brivavik.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.StoreListAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.StoreResultBean;
import com.stay.pull.lib.PullToRefreshBase;
import com.stay.pull.lib.PullToRefreshListView;
import com.stay.pull.lib.a_2;

/** One tab of the favourites (0 all, 1 reduced in price, 2 no longer valid), paged. */
public class StoreListFragment extends Fragment implements PullToRefreshBase.b, a_2 {
	PullToRefreshListView pullToRefreshListView;
	ListView storeListView;
	View emptyView;
	StoreListAdapter storeAdapter;
	StoreResultBean storeResult;
	boolean loaded;
	private int type;

	/**
	 * The type goes into the arguments, which Android keeps when it recreates the fragment;
	 * onCreateView reads it from there.
	 */
	public static StoreListFragment newInstance(int type) {
		StoreListFragment fragment = new StoreListFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pull_list, container, false);
		// Needs arguments set by newInstance; without them getArguments returns null.
		type = getArguments().getInt("type");
		pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_list);
		storeListView = pullToRefreshListView.getAdapterView();
		emptyView = view.findViewById(R.id.pull_list_empty);
		storeListView.setEmptyView(emptyView);
		pullToRefreshListView.setOnRefreshListener(this);
		pullToRefreshListView.setOnLoadMoreListener(this);
		storeAdapter = null;
		load(1);
		return view;
	}

	/** Loads page 1 again in place of the list shown. */
	public void refresh() {
		pullToRefreshListView.setRefreshing();
		load(1);
	}

	private void load(int page) {
		// The server takes the tab type as a string.
		ApiRequests.startFavoritesListRequest(page, String.valueOf(type), new StoreListCallback(this));
	}

	@Override
	public void onRefresh() {
		load(1);
	}

	@Override
	public void onLoadMore() {
		// No page yet starts at 1; otherwise the next page is asked, for example 3 after page 2.
		load(storeResult == null ? 1 : storeResult.page + 1);
	}
}
