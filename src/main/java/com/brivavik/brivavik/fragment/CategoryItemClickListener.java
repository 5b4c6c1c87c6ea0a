/*
 * Forwards a click on a category list item to the target CategoryFragment's onItemClick. Only the
 * position is passed; the adapter view, clicked view and row id are not passed on.
 */
package com.brivavik.brivavik.fragment;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment$$ViewBinder binder;
    final CategoryFragment target;

    CategoryItemClickListener(CategoryFragment$$ViewBinder binder, CategoryFragment categoryFragment) {
        this.binder = binder;
        target = categoryFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        target.onItemClick(position);
    }
}
