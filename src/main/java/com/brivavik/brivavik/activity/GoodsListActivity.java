/*
 * Lists goods for a search keyword or a category id from the intent, with sort buttons, a
 * two-level category panel and a filter screen opened for a result. getGoodsList is the single way
 * goods are loaded. It sends a filter request once the filter screen has returned OK and a
 * search-page request otherwise, each with the current sort and page. onResponse replaces the list
 * for page 1, appends later pages, and sets paging and the empty view. The category tree comes
 * from the intent or the application's copy, and when neither has it, onCreate starts a category
 * request instead of loading goods.
 */
package com.brivavik.brivavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.adapter.CategoryAdapter;
import com.brivavik.brivavik.adapter.GoodsListAdapter;
import com.brivavik.brivavik.adapter.SecondaryCategoryAdapter;
import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.CategoryBean;
import com.brivavik.brivavik.bean.CategoryResultBean;
import com.brivavik.brivavik.bean.FilterBean;
import com.brivavik.brivavik.bean.FilterConditions;
import com.brivavik.brivavik.bean.RecommendGoodsResultBean;
import com.stay.pull.lib.PullToRefreshBase;
import com.stay.pull.lib.PullToRefreshListView;
import com.stay.pull.lib.a_2;

import java.util.HashMap;

/**
 * Goods of a keyword (extra "keyword") or of a category (extra "cid"), with pull refresh, paging,
 * sort, the category strip and a filter; a row opens the goods.
 */
public class GoodsListActivity extends BaseActivity implements ApiRequests.ResponseCallback,
        View.OnClickListener, PullToRefreshBase.b, a_2 {
    CategoryAdapter mCategoryAdapter;
    SecondaryCategoryAdapter mSecondaryCategoryAdapter;
    ListView mSecondaryListView;
    /**
     * 0 means no category, and getGoodsList then passes a null category id to the filter request.
     */
    int cid;
    View mEmptyView;
    View mFailedView;
    PullToRefreshListView mPullToRefreshListView;
    ListView mGoodsListView;
    CategoryResultBean mCategoryResultBean;
    /**
     * Set by an OK result from the filter screen and cleared by readExtras whenever the intent is
     * read.
     */
    boolean isFilterRequest;
    private ListView mCategoryListView;
    private View mCategoryPanel;
    private TextView mCategoryName;
    private String keyword;
    /**
     * Empty for the default order, else "price_asc" or "price_desc", as set by the sort click.
     */
    private String sort = "";
    /**
     * Page of the latest request: onResponse uses it to choose between replacing and appending,
     * and onLoadMore asks for the page after it.
     */
    private int page;
    private GoodsListAdapter mGoodsAdapter;
    private RecommendGoodsResultBean mGoodsResult;
    /**
     * Posts GoodsListRefreshRunnable from onResponse.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        mCategoryName = (TextView) findViewById(R.id.category_name);
        mCategoryPanel = findViewById(R.id.category_panel);
        mCategoryListView = (ListView) findViewById(R.id.category_primary);
        mSecondaryListView = (ListView) findViewById(R.id.category_secondary);
        mEmptyView = findViewById(R.id.goods_empty);
        mFailedView = findViewById(R.id.goods_failed);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.goods_list);
        mGoodsListView = mPullToRefreshListView.getAdapterView();
        mGoodsAdapter = new GoodsListAdapter(this);
        mGoodsListView.setAdapter(mGoodsAdapter);
        mPullToRefreshListView.setListAdapter(mGoodsAdapter);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.setOnLoadMoreListener(this);
        mCategoryListView.setOnItemClickListener(new GoodsListCategoryClickListener(this));
        mSecondaryListView.setOnItemClickListener(new GoodsListSecondaryCategoryClickListener(this));
        mCategoryName.setOnClickListener(this);
        mFailedView.setOnClickListener(this);
        findViewById(R.id.sort_default).setOnClickListener(this);
        findViewById(R.id.sort_price).setOnClickListener(this);
        initHeader(findViewById(R.id.header_view), getIntent().getStringExtra("title"),
                getString(R.string.filter_title), this, this);
        // Must run before any request, since keyword, cid and the filter flag are all read by
        // getGoodsList.
        readExtras(getIntent());

        showProgress();
        mCategoryResultBean = (CategoryResultBean) getIntent().getSerializableExtra("category");
        if (mCategoryResultBean == null) {
            mCategoryResultBean = BrivaVikApplication.categoryResult;
        }
        if (mCategoryResultBean == null) {
            ApiRequests.startCategoryRequest(new GoodsListCategoryLoadCallback(this));
        } else {
            initData();
            getGoodsList(1);
        }
    }

    /** A keyword ad opens this screen again (REORDER_TO_FRONT) with a new keyword. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps later getIntent calls, such as the cart or title reads, on the new extras.
        setIntent(intent);
        // Clears the old filter too, so the new keyword is searched without the earlier
        // conditions.
        readExtras(intent);
        ((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("title"));
        showProgress();
        getGoodsList(1);
    }

    private void readExtras(Intent intent) {
        keyword = intent.getStringExtra("keyword");
        cid = intent.getIntExtra("cid", 0);
        isFilterRequest = false;
        // FilterConditions is one shared instance, so this clears the selection the filter screen
        // also uses.
        FilterConditions.getInstance().clear();
    }

    /** Requests a page of goods, with the filter conditions when the filter was applied. */
    void getGoodsList(int page) {
        // Recorded before sending, so onResponse knows which page it is answering; a newer request
        // overwrites it.
        this.page = page;
        String categoryId = cid > 0 ? String.valueOf(cid) : null;
        if (isFilterRequest) {
            HashMap<String, FilterBean> selected = FilterConditions.getInstance().selected;
            // A price choice is named by its bounds, e.g. "100-199" or "300以上" (no upper bound).
            String[] price = selected.containsKey("price") ? selected.get("price").filter_name.split("\\D+") : new String[0];
            // With no price chosen both bounds are 0, and the mere presence of a "stock" choice
            // sets the stock flag.
            ApiRequests.startGoodsFilterRequest(categoryId, keyword, filterName("brand"), filterName("size"),
                    price.length > 0 ? Integer.parseInt(price[0]) : 0, page,
                    price.length > 1 ? Integer.parseInt(price[1]) : 0, sort, selected.containsKey("stock"), this);
        } else {
            // Passes 0 when there is no sort and 1 with a price sort, along with the sort name and
            // the page size.
            ApiRequests.startSearchGoodsPageRequest(cid, keyword, sort.length() == 0 ? 0 : 1, sort, page,
                    ApiConfig.PAGE_SIZE, 0, 0, this);
        }
    }

    private static String filterName(String type) {
        FilterBean bean = FilterConditions.getInstance().selected.get(type);
        return bean == null ? null : bean.filter_name;
    }

    /** Fills the category strip: the primary category holding cid and its secondary categories. */
    void initData() {
        // With no categories the strip stays empty, and mCategoryAdapter stays null, so the
        // category-name click does nothing.
        if (mCategoryResultBean == null || mCategoryResultBean.categoryBeans.isEmpty()) {
            return;
        }
        mCategoryAdapter = new CategoryAdapter(this, mCategoryResultBean.categoryBeans);
        mCategoryName.setText(R.string.filter_all);
        // Every primary category is scanned, and the last one with a child for cid is selected and
        // that child's name shown; otherwise the filter_all label stays.
        for (int i = 0; i < mCategoryResultBean.categoryBeans.size(); i++) {
            CategoryBean category = mCategoryResultBean.categoryBeans.get(i);
            String name = category.findChildName(cid);
            if (name != null && name.length() > 0) {
                mCategoryAdapter.setSelectedPosition(i);
                mCategoryName.setText(name);
            }
        }
        mCategoryListView.setAdapter(mCategoryAdapter);
        // The secondary list shows the children of the selected primary category, with cid marked.
        mSecondaryCategoryAdapter = new SecondaryCategoryAdapter(this,
                mCategoryAdapter.getSelectedCategory().categoryDatas);
        mSecondaryCategoryAdapter.setSelectedId(cid);
        mSecondaryListView.setAdapter(mSecondaryCategoryAdapter);
    }

    void hideCategory() {
        mCategoryPanel.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(BaseResultBean result) {
        dismissProgress();
        // Posted rather than run inline, so the refresh ends after this answer has been handled.
        handler.post(new GoodsListRefreshRunnable(this));
        // Ends load-more after every answer, failed or not.
        mPullToRefreshListView.onLoadMoreComplete();
        if (!result.isSuccess()) {
            // Only a failed first page shows the failed view; a failed later page keeps the list
            // and shows just the message.
            if (page == 1) {
                mFailedView.setVisibility(View.VISIBLE);
            }
            BrivaVikApplication.showShortMessage(result.msg);
            return;
        }
        RecommendGoodsResultBean goodsResult = (RecommendGoodsResultBean) result;
        // A null mGoodsResult covers a later page arriving before any first page succeeded.
        if (page == 1 || mGoodsResult == null) {
            mGoodsResult = goodsResult;
        } else {
            mGoodsResult.append(goodsResult);
        }
        mGoodsAdapter.setGoods(mGoodsResult.goodsBeans);
        mGoodsAdapter.notifyDataSetChanged();
        // A full page keeps paging on, and a shorter page ends it.
        mPullToRefreshListView.setHasMore(goodsResult.goodsBeans.size() == ApiConfig.PAGE_SIZE);
        // The empty view follows the merged list, not just this page.
        mEmptyView.setVisibility(mGoodsResult.goodsBeans.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onReload() {
        // Restarts from the category request, the same path onCreate takes without a category
        // tree.
        super.onReload();
        showProgress();
        ApiRequests.startCategoryRequest(new GoodsListCategoryLoadCallback(this));
    }

    @Override
    public void onRefresh() {
        getGoodsList(1);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one requested, whether or not that request succeeded.
        getGoodsList(page + 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK from the filter screen switches to filter requests; the list restarts at page
        // 1 and scrolls to the top.
        if (resultCode == RESULT_OK) {
            isFilterRequest = true;
            showProgress();
            getGoodsList(1);
            mGoodsListView.setSelection(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.right:
            Intent intent = new Intent(this, FilterActivity.class);
            intent.putExtra("keyword", keyword);
            intent.putExtra("cid", cid);
            // onActivityResult does not check this request code, only the result code.
            startActivityForResult(intent, 1);
            break;
        case R.id.category_name:
            // The panel toggles only after initData has built the adapters.
            if (mCategoryAdapter != null) {
                mCategoryPanel.setVisibility(mCategoryPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
            break;
        case R.id.goods_failed:
            mFailedView.setVisibility(View.GONE);
            showProgress();
            getGoodsList(1);
            break;
        default:
            // Any other click is a sort button: the default button clears the sort, and the price
            // button flips between orders starting ascending, so "" becomes "price_asc", then
            // "price_desc", then "price_asc".
            sort = v.getId() == R.id.sort_default ? "" : sort.equals("price_asc") ? "price_desc" : "price_asc";
            showProgress();
            getGoodsList(1);
            mGoodsListView.setSelection(0);
            break;
        }
    }
}
