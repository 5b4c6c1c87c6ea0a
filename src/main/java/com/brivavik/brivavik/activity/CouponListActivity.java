/*
 * Shows the user's coupons in a three-page ViewPager with a row of three tab TextViews above it.
 * Each page is a CouponListFragment built from its position only. A tab tap moves the pager to the
 * page at the same index. Page changes go to CouponPageChangeListener. The TABS order ties each
 * tab view, its label and its page position together.
 */
package com.brivavik.brivavik.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.fragment.CouponListFragment;

/** The user's coupons in three tabs: usable, used and expired. */
public class CouponListActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Index i is the pager position and the index into the label array, so a new tab needs a
	 * layout id and a label added at the same place.
	 */
	static final int[] TABS = {R.id.tab_0, R.id.tab_1, R.id.tab_2};
	ViewPager mPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_list);
		initHeader(findViewById(R.id.header_view), "我的优惠券", null, this, null);
		mPager = (ViewPager) findViewById(R.id.tab_pager);
		mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// The fragment receives only the position (0, 1 or 2), so the page order here must
				// match the label order in names.
				return CouponListFragment.newInstance(position);
			}

			@Override
			public int getCount() {
				return TABS.length;
			}
		});
		mPager.setOnPageChangeListener(new CouponPageChangeListener(this));
		String[] names = {"未使用", "已使用", "已过期"};
		for (int i = 0; i < TABS.length; i++) {
			TextView tab = (TextView) findViewById(TABS[i]);
			tab.setText(names[i]);
			tab.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// A linear search over the tab ids: a click on a tab moves the pager and returns, and any
		// other view, such as the header back button, falls through to finish.
		for (int i = 0; i < TABS.length; i++) {
			if (v.getId() == TABS[i]) {
				mPager.setCurrentItem(i);
				return;
			}
		}
		finish();
	}
}
