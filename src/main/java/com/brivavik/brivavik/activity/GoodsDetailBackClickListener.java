/*
 * Forwards debounced clicks on the goods detail back view to GoodsDetailActivity.onClick with the
 * clicked view, so the activity handles the click in its shared method.
 */
package com.brivavik.brivavik.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodsDetailBackClickListener extends DebouncingOnClickListener {
  final GoodsDetailActivity$$ViewBinder binder;
  final GoodsDetailActivity target;

  GoodsDetailBackClickListener(GoodsDetailActivity$$ViewBinder binder, GoodsDetailActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    this.target.onClick(view);
  }
}
