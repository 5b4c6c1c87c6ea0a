/*
 * Shows the picks of the intent's cid as a ViewPager with one GodFragment per goods, beside a
 * horizontal thumbnail strip fed from the same goods list. getGoodsList starts a recommend-goods
 * request and uses mLoadingPage to skip a repeat of the page already out. onResponse keeps the
 * first answer, appends later non-empty pages to mRecommendGoodsResultBean, refreshes both
 * adapters and, for a logged-in user, asks for the favourite sku ids. The pager, strip and header
 * listeners are separate God* classes that receive this activity. When the screen was opened from
 * a push, finish opens home behind it.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.ThumbAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.GoodsBean;
import com.brivavik.brivavik.bean.RecommendGoodsResultBean;
import com.brivavik.brivavik.fragment.GodFragment;
import com.brivavik.brivavik.view.ShareDialog;

import java.util.ArrayList;

import kim.widget.HorizontalListView;

/**
 * The picks of one cid, one goods per page, with a strip of thumbnails that follows the pager.
 */
public class GodActivity extends BaseActivity implements ApiRequests.ResponseCallback {
    ViewPager mPager;
    int mPosition;
    ThumbAdapter mGodImageAdapter;
    HorizontalListView mHorizontalListView;
    RecommendGoodsResultBean mRecommendGoodsResultBean;
    GodPagerAdapter mAdapter;
    private String cid;
    /**
     * From the "push" extra; read only by finish.
     */
    private boolean mFromPush;
    /**
     * Page of the request in flight, or 0 when none is out.
     */
    private int mLoadingPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_god);
        cid = getIntent().getStringExtra("cid");
        mFromPush = getIntent().getBooleanExtra("push", false);
        initHeader(findViewById(R.id.header_view), getIntent().getStringExtra("title"),
                getString(R.string.discover_share), new GodFinishClickListener(this), new GodShareClickListener(this));
        mPager = (ViewPager) findViewById(R.id.god_pager);
        mAdapter = new GodPagerAdapter();
        mPager.setAdapter(mAdapter);
        mPager.setOnPageChangeListener(new GodPageChangeListener(this));
        mHorizontalListView = (HorizontalListView) findViewById(R.id.god_thumbs);
        mGodImageAdapter = new ThumbAdapter(this);
        mHorizontalListView.setAdapter(mGodImageAdapter);
        mHorizontalListView.setOnItemClickListener(new GodItemClickListener(this));
        mHorizontalListView.setOnScrollStateChangedListener(new GodScrollStateListener(this));
        showProgress();
        // mLoadingPage is still 0 here, so the guard lets page 1 through.
        getGoodsList(1);
    }

    /** Asks for one page; a page already asked for is not asked again while it is out. */
    void getGoodsList(int page) {
        // Only an exact repeat is blocked: asking for page 3 while page 2 is out sends page 3 and
        // replaces mLoadingPage with 3.
        if (page == mLoadingPage) {
            return;
        }
        mLoadingPage = page;
        ApiRequests.startRecommendGoodsRequest(page, cid, this);
    }

    @Override
    public void onResponse(BaseResultBean result) {
        dismissProgress();
        if (result.isSuccess()) {
            RecommendGoodsResultBean goodsResult = (RecommendGoodsResultBean) result;
            // The first answer becomes the list even when it is empty; later empty answers are not
            // appended.
            if (mRecommendGoodsResultBean == null) {
                mRecommendGoodsResultBean = goodsResult;
            } else if (goodsResult.goodsBeans.size() > 0) {
                mRecommendGoodsResultBean.append(goodsResult);
            }
            // Only a page with goods clears the guard. After an empty page 4, mLoadingPage stays
            // 4, so another getGoodsList(4) sends nothing.
            if (goodsResult.goodsBeans.size() > 0) {
                mLoadingPage = 0;
            }
            // Both adapters read the same merged list, and the pager adapter's POSITION_NONE makes
            // every page rebuild on this notify.
            mGodImageAdapter.setGoods(mRecommendGoodsResultBean.goodsBeans);
            mGodImageAdapter.notifyDataSetChanged();
            mAdapter.notifyDataSetChanged();
            // The favourite marks of the shown goods come from the user's favourite list.
            if (BrivaVikApplication.loginResult != null) {
                ApiRequests.startFavoriteSkuIdsRequest(new GodRecommendCallback(this));
            }
        } else {
            // A failure clears the guard so the same page can be asked for again.
            mLoadingPage = 0;
            // A failed later page keeps the goods already shown.
            if (mRecommendGoodsResultBean == null) {
                showLoadFailedView();
                BrivaVikApplication.showShortMessage(result.msg);
            }
        }
    }

    @Override
    public void onReload() {
        // mLoadingPage is 0 after a failure, so this page-1 request is not skipped.
        super.onReload();
        showProgress();
        getGoodsList(1);
    }

    void share(String name, String url, String pic) {
        ShareDialog shareDialog = new ShareDialog(this);
        // Shares as HTML with the name, link and picture; the shown text wraps the goods name in a
        // fixed phrase.
        shareDialog.setShareHtml("发现好货" + name + "等你来。", name, pic, url, 1);
        shareDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void finish() {
        //推送打开应用后返回首页
        if (mFromPush) {
            openHomeBehind();
        }
        super.finish();
    }

    /**
     * Back goes through finish, so the push case also reaches openHomeBehind.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** One GodFragment per goods; pages are rebuilt on a change so the favourite marks follow. */
    class GodPagerAdapter extends FragmentStatePagerAdapter {
        GodPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // The pager only asks for positions below getCount, so the bean is non-null here.
            return GodFragment.newInstance(mRecommendGoodsResultBean.goodsBeans.get(position));
        }

        @Override
        public int getCount() {
            // Zero pages until the first answer arrives.
            ArrayList<GoodsBean> goods = mRecommendGoodsResultBean == null ? null : mRecommendGoodsResultBean.goodsBeans;
            return goods == null ? 0 : goods.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }
}
