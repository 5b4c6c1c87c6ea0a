/*
 * Three ad-sale lists (starting, running, ending) live in one activity. Each list has its own pull
 * wrapper, adapter, result bean and empty view. load sends one page request per list and picks the
 * callback class that writes into that list's fields. ListListener turns refresh and load-more
 * into load calls. The tab clicks only switch which list and empty view are visible, from the data
 * held at that moment.
 */
package com.brivavik.brivavik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.AdSalesAdapter;
import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.bean.AdSalesResultBean;
import com.stay.pull.lib.PullToRefreshBase;
import com.stay.pull.lib.PullToRefreshListView;
import com.stay.pull.lib.a_2;

/**
 * The latest activities in three lists (starting soon, running, ending soon), each with pull
 * refresh and paging; a tap on an activity goes through AdRouter.
 */
public class AdSalesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each value is both the type sent to the server and the selector for which list's fields a
     * callback fills.
     */
    static final int TYPE_START = 1, TYPE_ALL = 2, TYPE_END = 3;

    PullToRefreshListView mDownPullToRefreshListView, mAllPullToRefreshListView, mLosePullToRefreshListView;
    ListView mDownListView, mAllListView, mLoseListView;
    AdSalesAdapter mDownAdapter, mAllAdapter, mLoseAdapter;
    AdSalesResultBean mDownBean, mAllBean, mLoseBean;
    View mViewStart, mViewAll, mViewEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_sales);
        initHeader(findViewById(R.id.header_view), getString(R.string.ad_sales_title), null, this, null);
        mDownPullToRefreshListView = prepare(R.id.ad_sales_start_list, TYPE_START);
        mAllPullToRefreshListView = prepare(R.id.ad_sales_all_list, TYPE_ALL);
        mLosePullToRefreshListView = prepare(R.id.ad_sales_end_list, TYPE_END);
        mDownListView = mDownPullToRefreshListView.getAdapterView();
        mAllListView = mAllPullToRefreshListView.getAdapterView();
        mLoseListView = mLosePullToRefreshListView.getAdapterView();
        mViewStart = findViewById(R.id.ad_sales_start_empty);
        mViewAll = findViewById(R.id.ad_sales_all_empty);
        mViewEnd = findViewById(R.id.ad_sales_end_empty);
        findViewById(R.id.ad_sales_tab_start).setOnClickListener(this);
        findViewById(R.id.ad_sales_tab_all).setOnClickListener(this);
        findViewById(R.id.ad_sales_tab_end).setOnClickListener(this);
        // All three lists load their first page at once, independent of the visible tab.
        for (int type = TYPE_START; type <= TYPE_END; type++) {
            load(type, 1);
        }
    }

    private PullToRefreshListView prepare(int id, int type) {
        PullToRefreshListView list = (PullToRefreshListView) findViewById(id);
        ListListener listener = new ListListener(type);
        list.setOnRefreshListener(listener);
        list.setOnLoadMoreListener(listener);
        return list;
    }

    /** One page of one list, each list answered through its own callback. */
    void load(int type, int page) {
        // A new callback is built for each request, and it writes straight into the activity's
        // fields for that type.
        ApiRequests.ResponseCallback callback = type == TYPE_START ? new AdSalesStartListCallback(this)
                : type == TYPE_ALL ? new AdSalesAllListCallback(this) : new AdSalesEndListCallback(this);
        // The current time is sent in whole seconds: 12345678 ms becomes 12345.
        ApiRequests.startAdSalesRequest(type, ApiConfig.PAGE_SIZE, page, System.currentTimeMillis() / 1000, callback);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
            return;
        }
        // Any click other than back counts as a tab. Each of the three lists is shown only when
        // its own tab was the one clicked.
        show(id == R.id.ad_sales_tab_start, mDownPullToRefreshListView, mViewStart, mDownBean);
        show(id == R.id.ad_sales_tab_all, mAllPullToRefreshListView, mViewAll, mAllBean);
        show(id == R.id.ad_sales_tab_end, mLosePullToRefreshListView, mViewEnd, mLoseBean);
    }

    private void show(boolean shown, View list, View empty, AdSalesResultBean bean) {
        list.setVisibility(shown ? View.VISIBLE : View.GONE);
        // No result yet, a null list and an empty list all count as nothing to show.
        boolean none = bean == null || bean.adBean == null || bean.adBean.size() == 0;
        empty.setVisibility(shown && none ? View.VISIBLE : View.GONE);
    }

    /** Pull refresh asks for the first page again, load-more for the page after the held one. */
    class ListListener implements PullToRefreshBase.b, a_2 {
        final int type;

        ListListener(int type) {
            this.type = type;
        }

        @Override
        public void onRefresh() {
            load(type, 1);
        }

        @Override
        public void onLoadMore() {
            // The next page follows the held one: page 2 held requests page 3. With no bean yet it
            // starts at page 1.
            AdSalesResultBean bean = type == TYPE_START ? mDownBean : type == TYPE_ALL ? mAllBean : mLoseBean;
            load(type, bean == null ? 1 : bean.page + 1);
        }
    }
}
