/*
 * The main screen: a ViewPager with four fragment pages and a row of four tab items, kept in step
 * by a page-change listener and a tab-select listener that both work on this activity. Page and
 * tab indices match: 0 home, 1 category, 2 cart, 3 me. A broadcast on "action_reciver" checks the
 * home tab. Back must be pressed twice within two seconds to leave.
 */
package com.brivavik.brivavik.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.R;
import com.brivavik.brivavik.base.BaseActivity;
import com.brivavik.brivavik.fragment.CartListFragment;
import com.brivavik.brivavik.fragment.CategoryFragment;
import com.brivavik.brivavik.fragment.HomeFragment;
import com.brivavik.brivavik.fragment.MeFragment;

import java.util.ArrayList;
import java.util.List;

import kim.widget.MyTabItem;

/**
 * The main screen: four tab pages (home, categories, cart, me) in a ViewPager under a toolbar.
 * Back pressed twice within two seconds exits; an "action_reciver" broadcast shows the home tab.
 */
public class BrivaVikActivity extends BaseActivity {

    /**
     * Set by the first back press. BrivaVikExitResetRunnable is posted to run after two seconds.
     */
    boolean exit;
    int mCurrentPage;
    String[] TITLES;
    /**
     * Filled in tabIds order, so index i is the tab for page i.
     */
    List<MyTabItem> mNavigationTabs = new ArrayList<MyTabItem>();
    View mLogoView;
    Toolbar mToolBar;
    ViewPager mPager;
    View mTipView;
    private TextView mCartNumberView;
    private final Handler handler = new Handler();

    private final BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mNavigationTabs.get(0).setChecked(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TITLES = getResources().getStringArray(R.array.main_tab_titles);
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        mLogoView = findViewById(R.id.logo);
        mTipView = findViewById(R.id.tip);
        mCartNumberView = (TextView) findViewById(R.id.cart_number);
        mPager = (ViewPager) findViewById(R.id.pager);
        // A limit of 3 keeps all four pages alive while the user switches between them.
        mPager.setOffscreenPageLimit(3);
        mPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
        BrivaVikPageChangeListener pageChangeListener = new BrivaVikPageChangeListener(this);
        mPager.setOnPageChangeListener(pageChangeListener);
        BrivaVikTabSelectListener tabSelectListener = new BrivaVikTabSelectListener(this);
        int[] tabIds = {R.id.tab_home, R.id.tab_category, R.id.tab_cart, R.id.tab_me};
        for (int id : tabIds) {
            MyTabItem tab = (MyTabItem) findViewById(id);
            tab.setOnCheckedChangeListener(tabSelectListener);
            mNavigationTabs.add(tab);
        }
        // ViewPager does not report the page already shown when the listener is attached, so page
        // 0 is passed in by hand.
        pageChangeListener.onPageSelected(0);
        register(homeReceiver, "action_reciver");
    }

    /** Shows the cart's goods count on the cart tab, hidden when the cart is empty. */
    public void resetShoppingCartNumber() {
        // getCart never returns null, so an empty cart gives 0 and hides the badge.
        int count = BrivaVikApplication.getCart().getGoodsCount();
        mCartNumberView.setText(String.valueOf(count));
        mCartNumberView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The first press only arms exit and shows a hint. A second press while it is still set
        // finishes the activity.
        if (exit) {
            finish();
        } else {
            exit = true;
            Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
            handler.postDelayed(new BrivaVikExitResetRunnable(this), 2000);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate.
        unregisterReceiver(homeReceiver);
        super.onDestroy();
    }

    private static class PageAdapter extends FragmentPagerAdapter {
        PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position outside 1..3 gives the home page. The count of 4 must match the number
            // of tab ids.
            switch (position) {
                case 1:
                    return new CategoryFragment();
                case 2:
                    return new CartListFragment();
                case 3:
                    return new MeFragment();
                default:
                    return new HomeFragment();
            }
        }

        @Override
        public int getCount() {
            return 4;
        }
    }
}
