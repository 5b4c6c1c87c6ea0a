/*
 * Shows a paged, pull-to-refresh list of recommended goods for the "cid" category from the
 * launching intent, with a banner image in a list header. Page 1 is requested in onCreate before
 * prepareView builds the views, and every response arrives in onResponse. There it either replaces
 * the data (first load or pull refresh) or appends a further page. onLoadMore asks for the page
 * after the one held in mRecommendGoodsResultBean. Leaving through the back control or the back
 * key goes through doFinish, which returns to the main activity when the screen was opened with
 * the "push" extra.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.adapter.GoodsAdapter;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.RecommendGoodsResultBean;
import com.brivavik.brivavik.utils.DeviceUtils;
import com.brivavik.brivavik.utils.ImageUtils;
import com.brivavik.brivavik.view.ShareDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.stay.pull.lib.PullToRefreshBase;
import com.stay.pull.lib.PullToRefreshListView;
import com.stay.pull.lib.a_2;

public class AdCollectGoodsActivity extends BaseActivity implements
        View.OnClickListener, ApiRequests.ResponseCallback, a_2,
        PullToRefreshBase.b {
    GoodsAdapter mGoodsAdapter;//商品适配器
    PullToRefreshListView mPullToRefreshListView;//商品列表View
    private ListView mGoodsListView;
    private View mHeaderView;
    private RecommendGoodsResultBean mRecommendGoodsResultBean;
    /**
     * Becomes true after the first successful replacing load. From then on, onRefresh schedules a
     * delayed task instead of requesting page 1 directly.
     */
    private boolean mIsRefresh = false;
    private String cid;
    /**
     * Runs the delayed refresh task. Its queue is cleared in onDestroy.
     */
    private Handler handler = new Handler();
    private boolean mFromPush;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_collection);
        cid = getIntent().getStringExtra("cid");
        //是否是其他渠道入口
        mFromPush = getIntent().getBooleanExtra("push",false);
        showProgress();
        getGoodsList(1);
        prepareView();
    }

    /**
     * Options for the header banner: the same placeholder for loading, empty URI and failure, with
     * both memory and disk caching.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.bg_placeholder_1)
            .showImageForEmptyUri(R.drawable.bg_placeholder_1)
            .showImageOnFail(R.drawable.bg_placeholder_1).cacheInMemory()
            .cacheOnDisc().build();

    @Override
    protected void onDestroy() {
        // Drops pending delayed refreshes so none runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void prepareView() {
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.goodds_list);
        mPullToRefreshListView.setBackToTopView((ImageButton) findViewById(R.id.back_top));
        mGoodsListView = mPullToRefreshListView.getAdapterView();
        mGoodsListView.setDivider(null);
        mGoodsAdapter = new GoodsAdapter(this,false);
        mPullToRefreshListView.setOnLoadMoreListener(this);
        mPullToRefreshListView.setOnRefreshListener(this);
        String title = getIntent().getStringExtra("title");
        TextView tv = (TextView) findViewById(R.id.title);
        if (title!=null){
            tv.setText(title);
        }
        // The header is added before setAdapter. Older ListView versions require this order for
        // addHeaderView.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.view_goods_list_header, null);
        mGoodsListView.addHeaderView(mHeaderView);
        mGoodsListView.setAdapter(mGoodsAdapter);
        mPullToRefreshListView.setListAdapter(mGoodsAdapter);
        findViewById(R.id.back).setOnClickListener(this);
    }

    /**
     * 获取商品列表
     *
     * @param page 页码
     */
    private void getGoodsList(int page) {
        // The result is delivered to onResponse on this activity. A page of 1 always leads to
        // replacement only when no data is held or a refresh is in progress.
        ApiRequests.startRecommendGoodsRequest(page, cid, this);
    }


    private void doFinish(){
        //推送打开应用后返回首页
        if (mFromPush){
            BrivaVikApplication.setDeviceId(DeviceUtils.getDeviceId(this));
            sendBroadcast(new Intent("action_reciver"));
            startActivity(new Intent(this, BrivaVikActivity.class));
        }
        finish();
    }

    @Override
    public void onResponse(BaseResultBean result) {
        dismissProgress();
        if (result.isSuccess()) {
            // Success results of the recommend request are assumed to be RecommendGoodsResultBean.
            RecommendGoodsResultBean goodsResult = (RecommendGoodsResultBean) result;
            // Replace when nothing is loaded yet or a pull refresh is running. Otherwise the
            // response is a further page and is merged into the held result.
            if (mRecommendGoodsResultBean == null
                    || mPullToRefreshListView.isRefreshing()) {
                mRecommendGoodsResultBean = goodsResult;
                mIsRefresh = true;
                mGoodsAdapter.setGoods(mRecommendGoodsResultBean.goodsBeans);
                
                ImageLoader.getInstance().displayImage(goodsResult.pic, (ImageView)mHeaderView.findViewById(R.id.home_banner_img), options, ImageUtils.getLoadingListener());
            } else {
                mRecommendGoodsResultBean.append(goodsResult);
            }
            mGoodsAdapter.notifyDataSetChanged();

            // More pages are assumed only when this page came back full. For example, if PAGE_SIZE
            // were 20, a page of 20 items keeps load-more on and a page of 13 turns it off.
            mPullToRefreshListView.setHasMore(goodsResult.goodsBeans.size() == ApiConfig.PAGE_SIZE);
        } else {
            // A failure shows the error view only when nothing is loaded yet. A failed refresh or
            // load-more keeps the existing list without a message.
            if (mRecommendGoodsResultBean == null) {
                showLoadFailedView();
                BrivaVikApplication.showShortMessage(result.msg);
            }
        }
        // Both completion calls run on every outcome so neither the refresh header nor the
        // load-more footer stays spinning.
        mPullToRefreshListView.onRefreshComplete();
        mPullToRefreshListView.onLoadMoreComplete();
    }

    @Override
    public void onReload() {
        super.onReload();
        showProgress();
        getGoodsList(1);
    }

    @Override
    public void onLoadMore() {
        if (mRecommendGoodsResultBean != null) {
            // The next page number comes from the page recorded in the held result.
            int page = mRecommendGoodsResultBean.page;
            getGoodsList(page+1);
        } else {
            // With no data loaded there is no page to continue from, so load-more is switched off.
            mPullToRefreshListView.setHasMore(false);
        }
    }

    @Override
    public void onRefresh() {
        if (mIsRefresh) {
            // Refreshes after the first load are posted with a one-second delay. The pending task
            // is removed in onDestroy.
            handler.postDelayed(new DelayedRefreshTask(this), 1000);
        } else {
            getGoodsList(1);
        }
    }


    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            doFinish();
        }
    }

    /**
     * Builds a share dialog. The name loses "-app" and "--APP" markers. The URL and text fall back
     * to defaults when empty or the literal "null". The dialog is shown at the bottom of the
     * window.
     */
    private void share(String name, String shareText, String url, String pic) {
        if (name != null) {
            name = name.replace("-app", "").replace("--APP", "").replace("--APP", "");
        }
        String targetUrl = "";
        String textContent = "";
        if (!TextUtils.isEmpty(url) && !TextUtils.equals("null", url)) {
            targetUrl = url;
        } else {
            // The fallback link uses mRecommendGoodsResultBean.code, so a result must already be
            // loaded on this path.
            targetUrl = "http://m.mall.example/act/act.html?code=" + mRecommendGoodsResultBean.code;
        }
        if (!TextUtils.isEmpty(shareText) && !TextUtils.equals("null", shareText)) {
            textContent = shareText;
        } else {
            textContent = "这个海淘专题不错，你也来看吧！性价比就一个字：买...";
        }

        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setShareHtml("发现好货" + name + "等你来。", textContent,
                pic, targetUrl , 1);
        shareDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }



    /**
     * The back key is routed through doFinish so a push entry also returns to the main screen.
     * Returning true consumes the key event.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
