/*
 * Requests the categories, and FindCategoryCallback is given this activity. Each category becomes
 * one FindFragment page in the pager and one name in the HorizontalListView above it. TabAdapter
 * reads mAdapter's list, so tab i and page i always stand for the same category. A tap on a name
 * moves the pager; page changes go to FindPageChangeListener.
 */
package com.brivavik.brivavik.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.api.ApiRequests;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.bean.CategoryBean;
import com.brivavik.brivavik.bean.CategoryResultBean;
import com.brivavik.brivavik.fragment.FindFragment;

import java.util.ArrayList;

import kim.widget.HorizontalListView;

/**
 * Discover: one waterfall page of goods per category, with a strip of category names above.
 */
public class FindActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are package-visible so the helper callbacks and listeners given this activity
     * can reach them.
     */
    CategoryResultBean mCategoryResultBean;
    FindAdapter mAdapter;
    TabAdapter mIndicator;
    int mOnPageSelected;
    ViewPager mPager;

    /** Clears a category's "first" flag once its page has loaded. */
    public interface FirstFlagListener {
        void clearFirst(int index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);
        initHeader(findViewById(R.id.header_view), getString(R.string.discover_title), null, this, null);
        mPager = (ViewPager) findViewById(R.id.find_pager);
        mAdapter = new FindAdapter();
        mPager.setAdapter(mAdapter);
        mPager.setOnPageChangeListener(new FindPageChangeListener(this));
        HorizontalListView tabs = (HorizontalListView) findViewById(R.id.find_tabs);
        mIndicator = new TabAdapter();
        tabs.setAdapter(mIndicator);
        tabs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPager.setCurrentItem(position);
            }
        });
        ApiRequests.startCategoryRequest(new FindCategoryCallback(this));
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /** One FindFragment per category. */
    class FindAdapter extends FragmentStatePagerAdapter {
        /**
         * The list starts empty, so both adapters report 0 items until the categories arrive.
         */
        ArrayList<CategoryBean> categoryBeans = new ArrayList<CategoryBean>();

        FindAdapter() {
            super(getSupportFragmentManager());
        }

        void setCategoryBeans(ArrayList<CategoryBean> beans) {
            // Only the reference is replaced; both adapters read this list, so each needs
            // notifyDataSetChanged before the views change.
            categoryBeans = beans;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter can destroy a page and call getItem again later, and each
            // call builds a new fragment with a new FindFirstClearListener.
            return FindFragment.newInstance(categoryBeans.get(position), position, new FindFirstClearListener(this));
        }

        @Override
        public int getCount() {
            return categoryBeans.size();
        }
    }

    /** The category names above the pages; a tap shows that page. */
    class TabAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The tab count is taken from the pager adapter, so the tabs cannot outnumber the
            // pages.
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.categoryBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused, and the item_find_tab root must be a TextView for the
            // cast below.
            if (convertView == null) {
                convertView = LayoutInflater.from(FindActivity.this).inflate(R.layout.item_find_tab, parent, false);
            }
            ((TextView) convertView).setText(mAdapter.categoryBeans.get(position).name);
            return convertView;
        }
    }
}
