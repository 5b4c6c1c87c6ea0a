/*
 * Loads one category's goods into a waterfall list, page by page, using the time of the last shown
 * goods as a cursor. A pull to refresh, a tap on the error view and a load-more with no goods yet
 * all ask from the current time. Later load-mores ask for goods one second older than the last one
 * shown. loadingMore is set before each request and holds back further ones until it is cleared. A
 * receiver for the "onpagestate" broadcast is registered per view and unregistered in
 * onDestroyView.
 */
package com.brivavik.brivavik.fragment;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.activity.FindActivity;
import com.brivavik.brivavik.adapter.GoodsFindAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.CategoryBean;
import com.brivavik.brivavik.bean.GoodsFindResultBean;
import com.huewu.pla.lib.XListView;

/**
 * One discover page: the goods of a category in a waterfall, newest first, paged by time cursor.
 */
public class FindFragment extends Fragment implements XListView.XListViewListener {
    XListView pullView;
    GoodsFindResultBean goodsResult;
    GoodsFindAdapter goodsAdapter;
    CategoryBean category;
    int pageState;
    /**
     * Set only by newInstance, not stored in the arguments bundle.
     */
    FindActivity.FirstFlagListener pageHelper;
    boolean loadingMore;
    private View emptyView, errorView;
    private FindPageStateReceiver receiver;

    public static FindFragment newInstance(CategoryBean category, int pageState, FindActivity.FirstFlagListener firstFlag) {
        FindFragment fragment = new FindFragment();
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        args.putInt("page_state", pageState);
        fragment.setArguments(args);
        fragment.pageHelper = firstFlag;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        category = (CategoryBean) getArguments().getSerializable("category");
        pageState = getArguments().getInt("page_state");
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        emptyView = view.findViewById(R.id.find_empty);
        errorView = view.findViewById(R.id.find_error);
        errorView.setOnClickListener(new FindClickListener(this));
        pullView = (XListView) view.findViewById(R.id.find_list);
        goodsAdapter = new GoodsFindAdapter(getActivity());
        pullView.setAdapter(goodsAdapter);
        pullView.setXListViewListener(this);
        pullView.setOnScrollListener(new FindScrollListener(this));
        receiver = new FindPageStateReceiver(this);
        IntentFilter filter = new IntentFilter("onpagestate");
        // From API 33 a receiver registered at runtime must say whether other apps may send to it;
        // RECEIVER_NOT_EXPORTED keeps "onpagestate" within this app.
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so each view holds exactly one
        // registration.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /** Asks for the goods not newer than lastTime (seconds); skipped while a request is out. */
    void loadGoods(int page, int x, long lastTime) {
        if (loadingMore) {
            return;
        }
        // Set before the request goes out, so a second scroll or pull that arrives meanwhile
        // returns early.
        loadingMore = true;
        // The category id and the time cursor are sent as decimal strings.
        ApiRequests.startCategoryRecommendPageRequest(category.id + "", page, lastTime + "", new FindGoodsCallback(this));
    }

    /** The page became the shown one: it reloads the first time only. */
    void refresh() {
        // Only a page whose category has isFirst set starts a refresh when it is shown.
        if (category.isFirst) {
            pullView.startRefresh();
        }
    }

    void retry() {
        errorView.setVisibility(View.GONE);
        loadGoods(1, 1, System.currentTimeMillis() / 1000);
    }

    void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    void showError() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // Milliseconds divided by 1000 give whole seconds, for example 1500000000500 ms becomes
        // 1500000000.
        loadGoods(1, 1, System.currentTimeMillis() / 1000);
    }

    @Override
    public void onLoadMore() {
        // A missing or empty result starts again from the current time, as onRefresh does.
        if (goodsResult == null || goodsResult.goodsBeans.size() == 0) {
            loadGoods(1, 1, System.currentTimeMillis() / 1000);
        } else {
            // For example, if the last goods has lastTime 1000, the request asks for goods up to
            // 999, so that goods is not shown twice. The page passed is goodsResult.page as it is.
            loadGoods(goodsResult.page, 1, goodsResult.goodsBeans.get(goodsResult.goodsBeans.size() - 1).lastTime - 1);
        }
    }
}
