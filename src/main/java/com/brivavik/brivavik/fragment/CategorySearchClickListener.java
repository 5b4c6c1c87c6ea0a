/*
 * Passes a click on the category search control to the target CategoryFragment's onSearchGoods. It
 * works through doClick, which ButterKnife's DebouncingOnClickListener calls for the clicks it
 * does not drop.
 */
package com.brivavik.brivavik.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CategorySearchClickListener extends DebouncingOnClickListener {
    final CategoryFragment$$ViewBinder binder;
    final CategoryFragment target;

    CategorySearchClickListener(CategoryFragment$$ViewBinder binder, CategoryFragment categoryFragment) {
        this.binder = binder;
        target = categoryFragment;
    }

    @Override
    public void doClick(View view) {
        target.onSearchGoods(view);
    }
}
