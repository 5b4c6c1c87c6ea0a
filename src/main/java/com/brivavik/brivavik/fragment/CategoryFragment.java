/*
 * Shows the category tab: primary categories in a list and, for the selected one, its ads and
 * secondary categories in a grid. onCreateView binds the views with ButterKnife. If loaded is set,
 * it redraws from the app-wide BrivaVikApplication.categoryResult; otherwise it starts the
 * category and category-ad requests. The category reply goes to CategoryLoadCallback, and the ad
 * reply comes to onResponse, which builds the AdAdapter. Picking a primary category rebuilds the
 * grid and the ads; tapping a secondary category opens GoodsListActivity.
 */
package com.brivavik.brivavik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.activity.GoodsListActivity;
import com.brivavik.brivavik.activity.SearchActivity;
import com.brivavik.brivavik.adapter.AdAdapter;
import com.brivavik.brivavik.adapter.PrimaryCategoryAdapter;
import com.brivavik.brivavik.adapter.SecondaryCategoryAdapter;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.bean.AdCategoryBean;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.CategoryBean;
import com.brivavik.brivavik.bean.SecondaryCategoryData;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

/**
 * Tab 1 of the main screen: primary categories on the left; the selected one's ads and
 * secondary categories on the right. A secondary category opens its goods list.
 */
public class CategoryFragment extends Fragment implements ApiRequests.ResponseCallback, View.OnClickListener,
        AdapterView.OnItemClickListener {
    @Bind(R.id.category_list)
    ListView categoryList;
    @Bind(R.id.category_grid)
    GridView categoryGrid;
    @Bind(R.id.category_ads)
    LinearLayout categoryAds;
    @Bind(R.id.category_loading)
    View loadingView;
    @Bind(R.id.category_error)
    View errorView;
    @Bind(R.id.category_content)
    View contentView;

    /**
     * Read by onCreateView to skip the requests; this class never sets it.
     */
    boolean loaded;
    private PrimaryCategoryAdapter categoryAdapter;
    private SecondaryCategoryAdapter secondaryAdapter;
    private AdAdapter adAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.bind(this, view);
        errorView.setOnClickListener(this);
        categoryGrid.setOnItemClickListener(this);
        // A recreated view with loaded set redraws straight from the app-wide result, with no
        // request.
        if (loaded) {
            hideLoading();
            showCategories();
        } else {
            load();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views. The null checks in hideLoading, showCategories and
        // showError cover replies that arrive after this point.
        ButterKnife.unbind(this);
    }

    private void load() {
        ApiRequests.startCategoryRequest(new CategoryLoadCallback(this));
        ApiRequests.startCategoryAdRequest(this);
    }

    void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    void showCategories() {
        if (contentView == null || BrivaVikApplication.categoryResult == null) {
            return;
        }
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        // Keeps the previous selection across rebuilds and clamps it to the new size. For example,
        // 5 selected with 3 categories selects index 2. A first build starts at 0.
        int selected = categoryAdapter == null ? 0 : categoryAdapter.getSelectedIndex();
        categoryAdapter = new PrimaryCategoryAdapter(getActivity(), BrivaVikApplication.categoryResult.categoryBeans);
        categoryList.setAdapter(categoryAdapter);
        // An empty category list selects nothing, so the grid and the ads keep what they showed
        // before.
        if (categoryAdapter.getCount() > 0) {
            onItemClick(Math.min(selected, categoryAdapter.getCount() - 1));
        }
    }

    void showError() {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /** Selects a primary category and shows its ads and secondary categories. */
    @OnItemClick(R.id.category_list)
    void onItemClick(int position) {
        categoryAdapter.setSelectedIndex(position);
        categoryAdapter.notifyDataSetChanged();
        CategoryBean category = categoryAdapter.getSelectedCategory();
        // A new adapter on each selection; the grid's tap handler reads positions from this one.
        secondaryAdapter = new SecondaryCategoryAdapter(getActivity(), category.categoryDatas);
        categoryGrid.setAdapter(secondaryAdapter);
        showAds(category.id);
    }

    @OnClick(R.id.category_search)
    void onSearchGoods(View view) {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    private void showAds(int categoryId) {
        // Old ad rows are removed first. Before the ad reply arrives, the row stays empty until
        // onResponse fills it.
        categoryAds.removeAllViews();
        if (adAdapter == null) {
            return;
        }
        adAdapter.setCategoryId(categoryId);
        for (int i = 0; i < adAdapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for each ad row.
            categoryAds.addView(adAdapter.getView(i, null, categoryAds));
        }
    }

    /** The category ads' reply. */
    @Override
    public void onResponse(BaseResultBean result) {
        // Replies that arrive with no activity are dropped. The cast assumes the ad request
        // returns an AdCategoryBean.
        if (result.isSuccess() && getActivity() != null) {
            adAdapter = new AdAdapter(getActivity(), (AdCategoryBean) result);
            // If the categories are not shown yet, the ads appear later, when onItemClick calls
            // showAds.
            if (categoryAdapter != null && categoryAdapter.getCount() > 0) {
                showAds(categoryAdapter.getSelectedCategory().id);
            }
        }
    }

    /** The error view: load again. */
    @Override
    public void onClick(View v) {
        // Only errorView registers this listener. A retry sends both requests again and shows the
        // loading view in the meantime.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        load();
    }

    /** A secondary category: its goods list. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the secondary adapter last set on the grid, which is the one for
        // the selected primary category.
        SecondaryCategoryData data = secondaryAdapter.getCategoryData(position);
        secondaryAdapter.setSelectedPosition(position);
        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
        intent.putExtra("cid", data.id);
        intent.putExtra("title", data.name);
        intent.putExtra("category", BrivaVikApplication.categoryResult);
        startActivity(intent);
    }
}
