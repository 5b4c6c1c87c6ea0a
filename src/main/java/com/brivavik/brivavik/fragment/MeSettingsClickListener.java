/*
 * Passes a click, after DebouncingOnClickListener has filtered out repeats, straight to
 * MeFragment.onClick with the same view; it also keeps the binder.
 */
package com.brivavik.brivavik.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeSettingsClickListener extends DebouncingOnClickListener {
  MeSettingsClickListener(MeFragment$$ViewBinder binder, final MeFragment fragment) {
    super();
    this.binder = binder;
    this.fragment = fragment;
  }

  final MeFragment$$ViewBinder binder;
  final MeFragment fragment;

  @Override public void doClick(
    View view
  ) {
    fragment.onClick(view);
  }
}
