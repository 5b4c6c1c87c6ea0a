/*
 * Shows three text tabs in a ViewPager: the name and subtitle, the merchant name, and the delivery
 * time description. The pager inflated from the layout is itself the fragment's view. Its pages
 * are plain TextViews made in onCreateView and kept in an array, which TabAdapter hands out by
 * position. setGoodsDetail writes into those views, so it needs onCreateView to have run first.
 */
package com.brivavik.brivavik.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.bean.GoodsDetailNewResultBean;

/**
 * Page 2 of the goods page: the tabs details, business introduction and tips.
 */
public class GoodsDetailSecondFragment extends Fragment {
    /**
     * The order here sets the tab order and the indexes 0, 1 and 2 that setGoodsDetail writes to.
     */
    private static final int[] TITLES = {R.string.detail_tab_details, R.string.detail_tab_business, R.string.detail_tab_tips};
    /**
     * Sized from TITLES, so the page count always matches the title count.
     */
    private final TextView[] pages = new TextView[TITLES.length];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager pager = (ViewPager) inflater.inflate(R.layout.fragment_goods_detail_second, container, false);
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new TextView(getActivity());
            // The padding is in raw pixels, not dp.
            pages[i].setPadding(24, 96, 24, 24);
        }
        pager.setAdapter(new TabAdapter());
        pager.setOnPageChangeListener(new DetailTabPageListener(this));
        return pager;
    }

    public void setGoodsDetail(GoodsDetailNewResultBean bean) {
        // Joins the name and subtitle across two lines; a null part shows as the text "null".
        pages[0].setText(bean.name + "\n" + bean.subTitle);
        pages[1].setText(bean.merchantName);
        pages[2].setText(bean.deliveryTimeDesc);
    }

    private class TabAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(TITLES[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same TextView comes back for a position every time; destroyItem removes it
            // first, since a view can only have one parent.
            container.addView(pages[position]);
            return pages[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key, so the match is by identity.
            return view == object;
        }
    }
}
