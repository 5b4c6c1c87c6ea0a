/*
 * Shows the goods of the cid passed in the intent as a pull-to-refresh list that loads more pages
 * on demand. onCreate, onReload, onRefresh and onLoadMore each start a recommend-goods request
 * with this activity as the callback. onResponse merges every answer into
 * mRecommendGoodsResultBean: a first load or a refresh replaces it, and a later page is appended
 * to it. The next page number comes from that bean, and a page shorter than ApiConfig.PAGE_SIZE
 * turns paging off. Back, by button or by key, goes through finishToHome.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.GoodsListAdapter;
import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.RecommendGoodsResultBean;
import com.stay.pull.lib.PullToRefreshBase;
import com.stay.pull.lib.PullToRefreshListView;
import com.stay.pull.lib.a_2;

/**
 * The global goods of one cid, each row with an add-to-cart button, with pull refresh and paging.
 */
public class GlobalActivity extends BaseActivity implements View.OnClickListener,
        ApiRequests.ResponseCallback, a_2, PullToRefreshBase.b {
    PullToRefreshListView mPullToRefreshListView;
    GoodsListAdapter mGoodsAdapter;
    /**
     * Null until the first successful answer; onResponse and onLoadMore both treat null as nothing
     * loaded yet.
     */
    private RecommendGoodsResultBean mRecommendGoodsResultBean;
    private String cid;
    /**
     * Runs the delayed GlobalRefreshRunnable that onResponse posts; onDestroy clears it.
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
        ListView listView = mPullToRefreshListView.getAdapterView();
        mGoodsAdapter = new GoodsListAdapter(this);
        listView.setAdapter(mGoodsAdapter);
        mPullToRefreshListView.setListAdapter(mGoodsAdapter);
        mPullToRefreshListView.setOnLoadMoreListener(this);
        mPullToRefreshListView.setOnRefreshListener(this);
        showProgress();
        ApiRequests.startRecommendGoodsRequest(1, cid, this);
    }

    @Override
    protected void onDestroy() {
        // Drops any GlobalRefreshRunnable still queued, so it does not run after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResponse(BaseResultBean result) {
        dismissProgress();
        if (result.isSuccess()) {
            RecommendGoodsResultBean goodsResult = (RecommendGoodsResultBean) result;
            // A refresh asks for page 1 again, so its answer replaces the list instead of being
            // appended to the old pages.
            if (mRecommendGoodsResultBean == null || mPullToRefreshListView.isRefreshing()) {
                mRecommendGoodsResultBean = goodsResult;
                mGoodsAdapter.setGoods(goodsResult.goodsBeans);
            } else {
                mRecommendGoodsResultBean.append(goodsResult);
            }
            // A page holding exactly PAGE_SIZE goods may have more behind it, so paging stays on;
            // a shorter page ends paging.
            mPullToRefreshListView.setHasMore(goodsResult.goodsBeans.size() == ApiConfig.PAGE_SIZE);
        } else if (mRecommendGoodsResultBean == null) {
            showLoadFailedView();
            BrivaVikApplication.showShortMessage(result.msg);
        }
        mGoodsAdapter.notifyDataSetChanged();
        // Called after every answer, failed or not, so a load-more in progress is always ended.
        mPullToRefreshListView.onLoadMoreComplete();
        // The refresh ends a moment after the new page is shown.
        handler.postDelayed(new GlobalRefreshRunnable(this), 500);
    }

    @Override
    public void onReload() {
        super.onReload();
        showProgress();
        ApiRequests.startRecommendGoodsRequest(1, cid, this);
    }

    @Override
    public void onRefresh() {
        ApiRequests.startRecommendGoodsRequest(1, cid, this);
    }

    @Override
    public void onLoadMore() {
        if (mRecommendGoodsResultBean != null) {
            // Asks for the page after the one recorded in the merged bean.
            ApiRequests.startRecommendGoodsRequest(mRecommendGoodsResultBean.page + 1, cid, this);
        } else {
            // Nothing is loaded yet, so there is no page to follow; paging is switched off instead
            // of sending a request.
            mPullToRefreshListView.setHasMore(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finishToHome();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishToHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
