/*
 * Shows three StoreListFragment pages in a ViewPager, with one tab per id in
 * CouponListActivity.TABS. Tapping a tab moves the pager to its page. Any other click routed to
 * this activity closes it. The static flag is_enter_goods_detail is read and cleared in onResume,
 * which then refreshes every page whose view exists.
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
import com.brivavik.brivavik.fragment.StoreListFragment;

/**
 * The user's favourites in three tabs: all, reduced in price and no longer valid. Coming back
 * from a goods opened here refreshes the tabs, since it may have been un-favourited.
 */
public class StoreListActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * When set, the next onResume clears it and refreshes the pages once.
	 */
	public static boolean is_enter_goods_detail;
	/**
	 * Sized from CouponListActivity.TABS, so the pager, the tab loop and onClick all cover the
	 * same count; each slot stays null until getItem fills it.
	 */
	private final StoreListFragment[] pages = new StoreListFragment[CouponListActivity.TABS.length];
	ViewPager mPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_list);
		initHeader(findViewById(R.id.header_view), "我的收藏", null, this, null);
		mPager = (ViewPager) findViewById(R.id.tab_pager);
		mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// The fragment is also stored in pages, so onResume can reach it later.
				return pages[position] = StoreListFragment.newInstance(position);
			}

			@Override
			public int getCount() {
				return pages.length;
			}
		});
		mPager.setOnPageChangeListener(new StorePageChangeListener(this));
		// Read by the same index as TABS, so it needs at least pages.length entries.
		String[] names = {"全部", "降价", "失效"};
		for (int i = 0; i < pages.length; i++) {
			TextView tab = (TextView) findViewById(CouponListActivity.TABS[i]);
			tab.setText(names[i]);
			tab.setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (is_enter_goods_detail) {
			is_enter_goods_detail = false;
			for (StoreListFragment page : pages) {
				// Null slots and pages whose view is not created are skipped.
				if (page != null && page.getView() != null) {
					page.refresh();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < pages.length; i++) {
			if (v.getId() == CouponListActivity.TABS[i]) {
				mPager.setCurrentItem(i);
				return;
			}
		}
		// Reached only when the clicked view matches no tab id, such as the header's control,
		// which initHeader wires to this listener.
		finish();
	}
}
