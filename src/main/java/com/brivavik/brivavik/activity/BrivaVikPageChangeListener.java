/*
 * Keeps BrivaVikActivity's toolbar and navigation tabs in step with the ViewPager. On each page
 * selection it records the page index, checks the matching tab, and sets the logo, title and
 * action-bar visibility. Scroll callbacks are ignored.
 */
package com.brivavik.brivavik.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.brivavik.brivavik.R;

class BrivaVikPageChangeListener implements ViewPager.OnPageChangeListener {
    final BrivaVikActivity activity;
    BrivaVikPageChangeListener(BrivaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.mCurrentPage = position;
        activity.mNavigationTabs.get(position).setChecked(true);
        // Page 0 shows the logo with an empty title; any other page hides the logo and shows
        // TITLES[position], but only if the toolbar exists.
        if (position == 0) {
            activity.mLogoView.setVisibility(View.VISIBLE);
            activity.setSupportActionBar(activity.mToolBar);
            activity.getSupportActionBar().setTitle("");
        } else {
            if (activity.mToolBar != null) {
                activity.mLogoView.setVisibility(View.GONE);
                activity.mToolBar.setTitleTextColor(activity.getResources().getColor(R.color.common_primary_alpha));
                activity.setSupportActionBar(activity.mToolBar);
                activity.getSupportActionBar().setTitle(activity.TITLES[position]);
            }
        }
        // Pages 1 and 3 hide the action bar entirely; selecting page 0 or 2 shows it again.
        if (position == 1 || position == 3) {
            activity.getSupportActionBar().hide();
        } else {
            activity.getSupportActionBar().show();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
