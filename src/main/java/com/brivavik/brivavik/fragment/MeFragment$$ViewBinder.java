/*
 * Binds MeFragment's views through ButterKnife's Finder. Four views are stored in the fragment's
 * fields. Each clickable view gets its own debouncing relay, which holds this binder and the
 * fragment and calls MeFragment.onClick. The two count views are stored only. unbind clears the
 * four fields and leaves the listeners on the views.
 */
package com.brivavik.brivavik.fragment;

import android.view.View;

import com.brivavik.brivavik.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds MeFragment's views and sends the clicks of its twelve entries to its onClick.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field or method it serves; ButterKnife puts it in
   * the error raised when a required id is absent from the layout.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The head and name views serve twice: the same view object is stored in a field and also
    // given a click relay.
    view = finder.findRequiredView(source, R.id.me_head, "field 'mImageView_userhead' and method 'onClick'");
    target.mImageView_userhead = finder.castView(view, R.id.me_head, "field 'mImageView_userhead'");
    view.setOnClickListener(new MeHeadClickListener(this, target));
    view = finder.findRequiredView(source, R.id.me_name, "field 'mUserName' and method 'onClick'");
    target.mUserName = finder.castView(view, R.id.me_name, "field 'mUserName'");
    view.setOnClickListener(new MeNameClickListener(this, target));
    view = finder.findRequiredView(source, R.id.me_orders_all, "method 'onClick'");
    view.setOnClickListener(new MeOrdersAllClickListener(this, target));
    view = finder.findRequiredView(source, R.id.me_orders_unpay, "method 'onClick'");
    view.setOnClickListener(new MeOrdersUnpayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.me_orders_receive, "method 'onClick'");
    view.setOnClickListener(new MeOrdersReceiveClickListener(this, target));
    view = finder.findRequiredView(source, R.id.me_coupon, "method 'onClick'");
    view.setOnClickListener(new MeCouponClickListener(this, target));
    view = finder.findRequiredView(source, R.id.me_store, "method 'onClick'");
    view.setOnClickListener(new MeStoreClickListener(this, target));
    view = finder.findRequiredView(source, R.id.me_address, "method 'onClick'");
    view.setOnClickListener(new MeAddressClickListener(this, target));
    view = finder.findRequiredView(source, R.id.me_settings, "method 'onClick'");
    view.setOnClickListener(new MeSettingsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.me_feedback, "method 'onClick'");
    view.setOnClickListener(new MeFeedbackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.me_contact, "method 'onClick'");
    view.setOnClickListener(new MeContactClickListener(this, target));
    view = finder.findRequiredView(source, R.id.me_about, "method 'onClick'");
    view.setOnClickListener(new MeAboutClickListener(this, target));
    // The two count views are only stored, with no listener; MeFragment.onResponse writes the
    // order counts into them.
    view = finder.findRequiredView(source, R.id.me_unpay_count, "field 'mUnpayCount'");
    target.mUnpayCount = finder.castView(view, R.id.me_unpay_count, "field 'mUnpayCount'");
    view = finder.findRequiredView(source, R.id.me_receive_count, "field 'mReceiveCount'");
    target.mReceiveCount = finder.castView(view, R.id.me_receive_count, "field 'mReceiveCount'");
  }

  /**
   * Only the four fields are cleared. MeFragment.onResponse checks mUnpayCount for null, so a
   * reply that arrives after this is ignored.
   */
  @Override public void unbind(T target) {
    target.mImageView_userhead = null;
    target.mUserName = null;
    target.mUnpayCount = null;
    target.mReceiveCount = null;
  }
}
