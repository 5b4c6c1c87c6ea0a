/*
 * Robolectric tests of the category tab, the goods list opened by keyword or by category id, its
 * paging and secondary-category switch, and the brand and price filter. open() builds a list page
 * and returns once its adapter has rows or its empty view is visible, and shown() reads the
 * GoodsListAdapter's goods directly. Pages started for a result are driven by hand: the test
 * builds the next activity from the recorded intent, taps through it, then hands back a result
 * with receiveResult. tap() is the common way of tapping a shown text.
 */
package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.brivavik.adapter.GoodsListAdapter;
import com.brivavik.brivavik.bean.GoodsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The category tab, the goods list (keyword, category, paging, secondary category) and its filter. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {
    @Before
    public void setUp() {
        // Only called, with its result unused, because no test here reads the server's state.
        TestSupport.server();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static GoodsListActivity open(Intent intent) {
        GoodsListActivity a = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        // Either outcome ends the wait, so a list that loads with no goods still lets open()
        // return.
        assertTrue(TestSupport.idleUntil(() -> a.mGoodsListView.getAdapter().getCount() > 0
                || a.mEmptyView.getVisibility() == View.VISIBLE));
        return a;
    }

    private static List<GoodsBean> shown(GoodsListActivity a) {
        return ((GoodsListAdapter) a.mGoodsListView.getAdapter()).goods;
    }

    @Test
    public void categoryTab_showsTree_categoryOpensItsGoodsList() {
        BrivaVikActivity host = Robolectric.buildActivity(BrivaVikActivity.class).setup().get();
        // Item 1 of the home pager is the category tab, and its tree must load before 食品 can be
        // found.
        host.mPager.setCurrentItem(1);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root(host), "食品") != null));
        assertTrue(TestSupport.texts(root(host)).containsAll(List.of("母婴", "美妆", "奶粉", "纸尿裤")));

        // The category's ad routes through AdRouter (a keyword ad opens that keyword's list).
        ViewGroup ads = host.findViewById(R.id.category_ads);
        assertTrue(TestSupport.idleUntil(() -> ads.getChildCount() == 1));
        ads.getChildAt(0).performClick();
        // The only ad is a keyword ad, so clicking it starts a page whose keyword extra is 奶粉.
        assertEquals("奶粉", shadowOf(host).getNextStartedActivity().getStringExtra("keyword"));

        tap(root(host), "美妆");
        assertTrue(TestSupport.texts(root(host)).contains("面霜"));
        tap(root(host), "面霜");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());

        GoodsListActivity list = open(next);
        assertEquals(2, shown(list).size());
        assertTrue(TestSupport.texts(root(list)).contains("雅诗兰黛 面霜 50ml"));
    }

    @Test
    public void keywordList_pagesOnScroll() {
        GoodsListActivity a = open(new Intent().putExtra("keyword", "奶粉").putExtra("title", "奶粉"));
        assertEquals(30, shown(a).size());
        ListView list = a.mGoodsListView;
        // The scroll reports first visible 25 with 5 visible out of 30 rows (25 + 5 = 30), so the
        // last row is in view. The page then loads its next page, growing the list from 30 rows to
        // 34.
        a.mPullToRefreshListView.onScroll(list, 25, 5, 30);
        assertTrue(TestSupport.idleUntil(() -> shown(a).size() == 34));
    }

    @Test
    public void categoryList_switchingSecondaryCategoryReloads() {
        GoodsListActivity a = open(new Intent().putExtra("cid", 11).putExtra("title", "奶粉"));
        assertEquals(30, shown(a).size());
        a.findViewById(R.id.category_name).performClick();
        assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root(a), "纸尿裤") != null));
        tap(root(a), "纸尿裤");
        // The reload is recognised by fewer than 30 rows that all contain 纸尿裤 in their names.
        assertTrue(TestSupport.idleUntil(() -> shown(a).size() < 30 && shown(a).stream().allMatch(g -> g.name.contains("纸尿裤"))));
        assertEquals(View.GONE, a.findViewById(R.id.category_panel).getVisibility());
        assertEquals("纸尿裤", ((TextView) a.findViewById(R.id.category_name)).getText().toString());
    }

    @Test
    public void filter_brandAndPriceNarrowTheList() {
        GoodsListActivity list = open(new Intent().putExtra("keyword", "奶粉"));
        tap(root(list), "筛选");
        Intent toFilter = shadowOf(list).getNextStartedActivityForResult().intent;
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, toFilter).setup().get();
        assertTrue(TestSupport.idleUntil(() -> TestSupport.find(root(filter), "品牌") != null));

        choose(filter, "品牌", "爱他美");
        choose(filter, "价格", "100-199");
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(root(filter)).containsAll(List.of("爱他美", "100-199"))));
        tap(root(filter), "确定");
        assertTrue(filter.isFinishing());

        // The result carries a null intent, so the list narrows without reading any result data.
        shadowOf(list).receiveResult(toFilter, Activity.RESULT_OK, null);
        assertTrue(TestSupport.idleUntil(() -> shown(list).size() < 30));
        // 爱他美 is every 4th milk powder (index 1, 5, ...), priced 89 + 7 * index.
        assertEquals(3, shown(list).size());
        for (GoodsBean g : shown(list)) {
            double price = Double.parseDouble(g.sellPriceRmb);
            assertTrue(g.name, g.name.startsWith("爱他美") && price >= 100 && price <= 199);
        }
    }

    /** Taps the shown view with that text: a list or grid row through its AdapterView. */
    static void tap(View root, String text) {
        View v = TestSupport.find(root, text);
        // Climbs from the found text to the ancestor that is a direct child of an AdapterView,
        // because performItemClick needs the row view and its position, not a nested label.
        while (v != null && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v != null && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
            // Idles the main looper so work posted by the item click has run before the caller
            // checks anything.
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            // Text that is not inside an AdapterView, or that is not found at all, falls back to
            // TestSupport.click.
            TestSupport.click(root, text);
        }
    }

    /**
     * Makes the filter's round trip for one type such as 品牌: it opens the detail page, picks a
     * value, confirms, and hands the detail page's result intent back to the filter.
     */
    private static void choose(FilterActivity filter, String type, String value) {
        tap(root(filter), type);
        Intent toDetail = shadowOf(filter).getNextStartedActivityForResult().intent;
        FilterDetatilActivity detail = Robolectric.buildActivity(FilterDetatilActivity.class, toDetail).setup().get();
        tap(root(detail), value);
        tap(root(detail), "确定");
        shadowOf(filter).receiveResult(toDetail, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
    }
}
