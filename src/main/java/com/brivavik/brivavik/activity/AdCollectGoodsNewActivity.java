/*
 * Shows the goods groups of the package cid, page by page, from startActivePkgRequest. The
 * activity is its own callback for the first load, reload, pull refresh and load-more. onResponse
 * either replaces mResultBean or merges the new page into it, and then feeds the merged groups to
 * the adapter. Back, from the header or the key, leaves through finishToHome.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.AdCollectGoodsAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.bean.AdCollectGoodsResultBean;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.stay.pull.lib.PullToRefreshBase;
import com.stay.pull.lib.PullToRefreshListView;
import com.stay.pull.lib.a_2;

/**
 * The goods of one package (cid) in groups, two to a row, with pull refresh and paging.
 */
public class AdCollectGoodsNewActivity extends BaseActivity implements View.OnClickListener,
        ApiRequests.ResponseCallback, a_2, PullToRefreshBase.b {
    PullToRefreshListView mPullToRefreshListView;
    private AdCollectGoodsAdapter mAdapter;
    private AdCollectGoodsResultBean mResultBean;
    private String cid;
    /**
     * Created on the UI thread, so the delayed runnables it posts run on the main looper.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_collection);
        cid = getIntent().getStringExtra("cid");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(this);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.goodds_list);
        mPullToRefreshListView.setBackToTopView((ImageButton) findViewById(R.id.back_top));
        mPullToRefreshListView.getAdapterView().setDivider(null);
        mAdapter = new AdCollectGoodsAdapter(this);
        mPullToRefreshListView.getAdapterView().setAdapter(mAdapter);
        // The adapter goes both to the inner ListView and to the pull wrapper.
        mPullToRefreshListView.setListAdapter(mAdapter);
        mPullToRefreshListView.setOnLoadMoreListener(this);
        mPullToRefreshListView.setOnRefreshListener(this);
        showProgress();
        ApiRequests.startActivePkgRequest(1, cid, this);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending AdCollectRefreshRunnable so that it does not run after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResponse(BaseResultBean result) {
        dismissProgress();
        if (result.isSuccess()) {
            AdCollectGoodsResultBean groups = (AdCollectGoodsResultBean) result;
            // The first result or a pull refresh replaces the held data. Any other result is a
            // load-more page and is merged into it.
            if (mResultBean == null || mPullToRefreshListView.isRefreshing()) {
                mResultBean = groups;
            } else {
                mResultBean.mergeFrom(groups);
            }
            mAdapter.setGroups(mResultBean.goodsGroupBeans);
            mAdapter.notifyDataSetChanged();
            // Uses the newest page's hasMore, not the merged total.
            mPullToRefreshListView.setHasMore(groups.hasMore());
        } else if (mResultBean == null) {
            showLoadFailedView();
            BrivaVikApplication.showShortMessage(result.msg);
        }
        // Load-more is ended on every response. AdCollectRefreshRunnable is posted 500 ms later
        // and is cancelled in onDestroy.
        mPullToRefreshListView.onLoadMoreComplete();
        handler.postDelayed(new AdCollectRefreshRunnable(this), 500);
    }

    @Override
    public void onReload() {
        super.onReload();
        showProgress();
        ApiRequests.startActivePkgRequest(1, cid, this);
    }

    @Override
    public void onRefresh() {
        ApiRequests.startActivePkgRequest(1, cid, this);
    }

    @Override
    public void onLoadMore() {
        // With page 2 held, this requests page 3. With nothing loaded yet, load-more is switched
        // off.
        if (mResultBean != null) {
            ApiRequests.startActivePkgRequest(mResultBean.page + 1, cid, this);
        } else {
            mPullToRefreshListView.setHasMore(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finishToHome();
        }
    }

    /**
     * The key does the same as the header's back button and returns true so that the default
     * finish does not also run.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishToHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
