/*
 * Finds CategoryFragment's views in the given source, stores them in its fields, and wires the
 * category list's item clicks and the search button to listener classes. butterknife's
 * findRequiredView throws when an id is missing, and the description string names the field or
 * method that needed it. unbind clears the six view fields after the fragment's view is destroyed.
 * The listeners stay set on the views themselves.
 */
package com.brivavik.brivavik.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brivavik.brivavik.R;

import butterknife.ButterKnife;

/**
 * Binds CategoryFragment's views and its click methods, as butterknife's generated binders do.
 */
public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // One view serves both a field and a method, so the description names both.
        view = finder.findRequiredView(source, R.id.category_list, "field 'categoryList' and method 'onItemClick'");
        target.categoryList = finder.castView(view, R.id.category_list, "field 'categoryList'");
        ((AdapterView<?>) view).setOnItemClickListener(new CategoryItemClickListener(this, target));
        // The search button is only wired for clicks and has no field, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.category_search, "method 'onSearchGoods'");
        view.setOnClickListener(new CategorySearchClickListener(this, target));
        view = finder.findRequiredView(source, R.id.category_grid, "field 'categoryGrid'");
        target.categoryGrid = finder.castView(view, R.id.category_grid, "field 'categoryGrid'");
        view = finder.findRequiredView(source, R.id.category_ads, "field 'categoryAds'");
        target.categoryAds = finder.castView(view, R.id.category_ads, "field 'categoryAds'");
        target.loadingView = finder.findRequiredView(source, R.id.category_loading, "field 'loadingView'");
        target.errorView = finder.findRequiredView(source, R.id.category_error, "field 'errorView'");
        target.contentView = finder.findRequiredView(source, R.id.category_content, "field 'contentView'");
    }

    @Override
    public void unbind(T target) {
        target.categoryList = null;
        target.categoryGrid = null;
        target.categoryAds = null;
        target.loadingView = null;
        target.errorView = null;
        target.contentView = null;
    }
}
