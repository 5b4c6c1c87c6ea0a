/*
 * Connects GoodsDetailActivity's views to its fields and click handling when ButterKnife.bind
 * runs. bind finds each id with findRequiredView and stores the seven views the activity keeps,
 * using castView. It gives each of the ten clickable views its own DebouncingOnClickListener
 * subclass, and every one of those calls target.onClick. The activity's switch on the view id
 * therefore decides what each click does. unbind clears the seven fields again.
 */
package com.brivavik.brivavik.activity;

import android.view.View;

import com.brivavik.brivavik.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds GoodsDetailActivity's views and sends the clicks of its ten buttons to its onClick.
 */
public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A required view missing from the layout makes bind throw; the quoted description names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new GoodsDetailBackClickListener(this, target));
    // This view both fills a field and takes a click, because onClick rewrites the tab text after
    // each page switch.
    view = finder.findRequiredView(source, R.id.right, "field 'mDetailTab' and method 'onClick'");
    target.mDetailTab = finder.castView(view, R.id.right, "field 'mDetailTab'");
    view.setOnClickListener(new GoodsDetailTabClickListener(this, target));
    view = finder.findRequiredView(source, R.id.goods_detail_store, "field 'mStoreView' and method 'onClick'");
    target.mStoreView = finder.castView(view, R.id.goods_detail_store, "field 'mStoreView'");
    view.setOnClickListener(new GoodsDetailStoreClickListener(this, target));
    view = finder.findRequiredView(source, R.id.goods_detail_cart, "method 'onClick'");
    view.setOnClickListener(new GoodsDetailCartClickListener(this, target));
    view = finder.findRequiredView(source, R.id.goods_detail_join_cart, "field 'mJoinCartButton' and method 'onClick'");
    target.mJoinCartButton = finder.castView(view, R.id.goods_detail_join_cart, "field 'mJoinCartButton'");
    view.setOnClickListener(new GoodsDetailJoinCartClickListener(this, target));
    view = finder.findRequiredView(source, R.id.goods_detail_spec_row, "method 'onClick'");
    view.setOnClickListener(new GoodsDetailSpecRowClickAction(this, target));
    view = finder.findRequiredView(source, R.id.goods_detail_more, "method 'onClick'");
    view.setOnClickListener(new GoodsDetailMoreClickAction(this, target));
    view = finder.findRequiredView(source, R.id.goods_detail_params_mask, "method 'onClick'");
    view.setOnClickListener(new GoodsDetailParamsMaskClickAction(this, target));
    view = finder.findRequiredView(source, R.id.goods_detail_params_close, "method 'onClick'");
    view.setOnClickListener(new GoodsDetailParamsCloseClickAction(this, target));
    view = finder.findRequiredView(source, R.id.goods_detail_params_join_cart, "field 'mParamsJoinCartButton' and method 'onClick'");
    target.mParamsJoinCartButton = finder.castView(view, R.id.goods_detail_params_join_cart, "field 'mParamsJoinCartButton'");
    view.setOnClickListener(new GoodsDetailParamsJoinCartClickAction(this, target));
    // The last three views are display-only, so they get a field but no click listener.
    view = finder.findRequiredView(source, R.id.goods_detail_spec_info, "field 'info'");
    target.info = finder.castView(view, R.id.goods_detail_spec_info, "field 'info'");
    view = finder.findRequiredView(source, R.id.goods_detail_tips, "field 'mTextView_IsCanBuyTips'");
    target.mTextView_IsCanBuyTips = finder.castView(view, R.id.goods_detail_tips, "field 'mTextView_IsCanBuyTips'");
    view = finder.findRequiredView(source, R.id.goods_detail_cart_num, "field 'mCartNumView'");
    target.mCartNumView = finder.castView(view, R.id.goods_detail_cart_num, "field 'mCartNumView'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mDetailTab = null;
    target.mStoreView = null;
    target.mJoinCartButton = null;
    target.mParamsJoinCartButton = null;
    target.info = null;
    target.mTextView_IsCanBuyTips = null;
    target.mCartNumView = null;
  }
}
