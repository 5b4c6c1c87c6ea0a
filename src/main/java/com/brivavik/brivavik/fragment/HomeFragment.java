/*
 * Builds a pull-to-refresh goods list whose header holds a slider, a channel grid and two entry
 * buttons, fills it from cache, then requests five parts from the server. Each request is handed a
 * callback that holds this fragment, and each part has its own state field. updateLoadState waits
 * until none of the five is loading, then ends the refresh and decides on the retry view.
 * Pull-down reloads all five parts. Reaching the list end asks only for the next goods page,
 * counted from collectGoodsResult.page. Taps on slider items are routed through AdRouter.
 */
package com.brivavik.brivavik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.activity.AdSalesActivity;
import com.brivavik.brivavik.activity.FindActivity;
import com.brivavik.brivavik.adapter.AdSalesAdapter;
import com.brivavik.brivavik.adapter.AdSliderAdapter;
import com.brivavik.brivavik.adapter.FloorAdapter;
import com.brivavik.brivavik.adapter.GoodsAdapter;
import com.brivavik.brivavik.adapter.HomeGridAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.AdBean;
import com.brivavik.brivavik.bean.AdCollectGoodsResultBean;
import com.brivavik.brivavik.bean.AdSalesResultBean;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.FloorResultBean;
import com.brivavik.brivavik.bean.SliderResultBean;
import com.brivavik.brivavik.utils.AdRouter;
import com.stay.pull.lib.PullToRefreshBase;
import com.stay.pull.lib.PullToRefreshListView;
import com.stay.pull.lib.a_2;

import kim.widget.FlingGallery;
import kim.widget.GalleryIndicator;

/**
 * 首页: slider, channel grid, ad sales, floors and the recommended goods list. The cached copies
 * are shown first, then all five parts are requested.
 */
public class HomeFragment extends Fragment implements PullToRefreshBase.b, a_2,
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Matches the value 2 in the state note below; updateLoadState compares all five state fields
     * against this constant.
     */
    static final int STATE_LOADING = 2;

    /**
     * Read by updateLoadState once loading ends: false makes the retry view visible, true hides
     * it.
     */
    boolean dataLoaded;
    /**
     * Raised by every full reload in loadData; onLoadMore leaves it untouched, so a next-page
     * request keeps whatever value it holds.
     */
    boolean needReset;
    // 1 loaded, 2 loading, 3 failed
    int sliderState, channelState, adSaleState, floorState, collectGoodsState;
    long lastRefreshTime;

    View headerView;
    View failedView;
    PullToRefreshListView mPullToRefreshListView;
    FlingGallery sliderPager;
    GalleryIndicator sliderIndicator;
    GridView channelGridView;

    AdSliderAdapter sliderAdapter;
    HomeGridAdapter gridAdapter;
    AdSalesAdapter adSalesAdapter;
    FloorAdapter floorAdapter;
    GoodsAdapter goodsAdapter;
    /**
     * Last goods page result; onLoadMore asks for its page plus one, or for page 1 while it is
     * still null.
     */
    AdCollectGoodsResultBean collectGoodsResult;

    /**
     * Bound to the thread that creates the fragment, so a posted runnable runs there in a later
     * message rather than inside the callback that called updateLoadState.
     */
    private final Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.home_list);
        failedView = view.findViewById(R.id.home_failed);
        // The view hides itself before reloading, so it stays hidden during the retry until
        // updateLoadState decides again.
        failedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                failedView.setVisibility(View.GONE);
                loadData();
            }
        });
        // Inflated without a parent because it is attached later as a list header, not to the
        // fragment's own layout.
        headerView = inflater.inflate(R.layout.view_home_header, null);
        sliderPager = (FlingGallery) headerView.findViewById(R.id.home_slider);
        sliderIndicator = (GalleryIndicator) headerView.findViewById(R.id.home_slider_indicator);
        channelGridView = (GridView) headerView.findViewById(R.id.home_channel_grid);
        View.OnClickListener entries = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both buttons: the home_find id opens FindActivity, and any
                // other id, here home_ad_sales_more, opens AdSalesActivity.
                startActivity(new Intent(getActivity(), v.getId() == R.id.home_find ? FindActivity.class : AdSalesActivity.class));
            }
        };
        headerView.findViewById(R.id.home_find).setOnClickListener(entries);
        headerView.findViewById(R.id.home_ad_sales_more).setOnClickListener(entries);
        sliderPager.setOnItemClickListener(this);
        sliderPager.setOnItemSelectedListener(this);

        goodsAdapter = new GoodsAdapter(getActivity(), true);
        ListView listView = mPullToRefreshListView.getAdapterView();
        // The header is added before setAdapter; older ListView versions refuse addHeaderView once
        // an adapter is set.
        listView.addHeaderView(headerView);
        listView.setAdapter(goodsAdapter);
        mPullToRefreshListView.setListAdapter(goodsAdapter);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.setOnLoadMoreListener(this);

        // Cached content is drawn first, so the screen is filled while the five requests run.
        showCache();
        loadData();
        return view;
    }

    /** Shows the cached copy of each part through the same callback that shows a reply. */
    private void showCache() {
        // Slider and channel both use SliderResultBean, told apart by the same keys that loadData
        // passes to startAdRequest; a part with no cached copy is skipped.
        BaseResultBean cache = new SliderResultBean().loadFromCache(getActivity(), "index_slider");
        if (cache != null) new HomeSliderCallback(this).onResponse(cache);
        cache = new SliderResultBean().loadFromCache(getActivity(), "index_new_channel");
        if (cache != null) new HomeNewChannelCallback(this).onResponse(cache);
        cache = new AdSalesResultBean().load(getActivity());
        if (cache != null) new HomeAdSalesCallback(this).onResponse(cache);
        cache = new FloorResultBean().load(getActivity());
        if (cache != null) new HomeFloorCallback(this).onResponse(cache);
        cache = new AdCollectGoodsResultBean().load(getActivity());
        if (cache != null) new HomeCollectGoodsCallback(this).onResponse(cache);
    }

    /** Requests every part again; the first goods page replaces the list. */
    void loadData() {
        needReset = true;
        // All five states become loading before any request starts, so updateLoadState stays quiet
        // until each of the five has moved off STATE_LOADING.
        sliderState = channelState = adSaleState = floorState = collectGoodsState = STATE_LOADING;
        ApiRequests.startAdRequest("index_slider", new HomeSliderCallback(this));
        ApiRequests.startAdRequest("index_new_channel", new HomeNewChannelCallback(this));
        ApiRequests.startHomeAdSalesRequest(new HomeAdSalesCallback(this));
        ApiRequests.startHomeFloorRequest(new HomeFloorCallback(this));
        // A full reload always starts the goods list again at page 1.
        ApiRequests.startHomeActivePkgRequest(new HomeCollectGoodsCallback(this), 1);
    }

    /** Once no part is loading: ends the pull refresh, and shows the retry view if nothing is shown. */
    void updateLoadState() {
        // A single part still loading is enough to wait; for example four parts done and the floor
        // still at 2 returns here with nothing changed.
        if (sliderState == STATE_LOADING || channelState == STATE_LOADING || adSaleState == STATE_LOADING
                || floorState == STATE_LOADING || collectGoodsState == STATE_LOADING) {
            return;
        }
        // Ending the pull refresh is posted to the handler rather than done inside this call.
        handler.post(new HomeRefreshRunnable(this));
        failedView.setVisibility(dataLoaded ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Only the goods state goes back to loading; the other four keep their values, so this
        // request alone holds back updateLoadState. Example: with page 3 shown, page 4 is
        // requested.
        collectGoodsState = STATE_LOADING;
        ApiRequests.startHomeActivePkgRequest(new HomeCollectGoodsCallback(this),
                collectGoodsResult == null ? 1 : collectGoodsResult.page + 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each slider item view carries its AdBean as a tag under the key R.layout.item_slider, so
        // whatever tags the views must use that same key. The htag is stored on the application
        // before routing.
        AdBean ad = (AdBean) view.getTag(R.layout.item_slider);
        BrivaVikApplication.setHtag(ad.htag);
        AdRouter.handleAdClick(ad, getActivity(), false);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The gallery position can run past the number of ads, so it is wrapped: with 3 ads,
        // position 7 selects indicator 1.
        sliderIndicator.setSeletion(position % sliderAdapter.getAdCount());
    }

    /**
     * Nothing to do when the selection is lost; the indicator keeps its last position.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
