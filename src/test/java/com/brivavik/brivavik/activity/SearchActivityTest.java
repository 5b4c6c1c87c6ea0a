/*
 * Tests for the search screen. Setup seeds one history entry ("奶粉 2段") before creating the
 * activity and waits until the hot-keyword reply has arrived. The tests cover suggestions while
 * typing, the keyboard's search key, the hot tab, and pasted goods links. Suggestions update
 * through posted work, so `suggestions()` idles the main looper before reading the list. `search`
 * types text and fires the editor's search action, returning whatever activity start was requested
 * synchronously.
 */
package com.brivavik.brivavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.brivavik.brivavik.R;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.brivavik.bean.KeywordData;
import com.brivavik.brivavik.bean.SearchHistoryManagerBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Search: suggestions while typing, the keyboard's search, hot keywords, pasted goods links. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity activity;

    @Before
    public void setUp() {
        TestSupport.server();
        // Added before the activity is created, so the history list starts with this entry.
        SearchHistoryManagerBean.getInstance().add("奶粉 2段");
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The hot keywords load asynchronously, and the hot-tab test below taps one of them.
        assertTrue(TestSupport.idleUntil(() -> activity.mHotKeywordResultBean != null));
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private Intent search(String text) {
        activity.mEditText_search.setText(text);
        // Sends IME_ACTION_SEARCH as the keyboard's search key would.
        activity.mEditText_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Returns null if the action started nothing synchronously, as for a pasted link, which is
        // looked up first.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void typing_suggestsMatchesOfTheCurrentText_eachOnce() {
        SearchHistoryManagerBean.getInstance().add("面霜");
        activity.mEditText_search.setText("奶");
        assertEquals(View.VISIBLE, activity.mRecommendListView.getVisibility());
        assertEquals(View.GONE, activity.mRadioGroup.getVisibility());
        // For "奶", the history match comes first and then "奶粉", with no entry repeated.
        assertEquals(List.of("奶粉 2段", "奶粉"), suggestions());
        activity.mEditText_search.setText("面");
        assertEquals(List.of("面霜"), suggestions());
        activity.mEditText_search.setText("咖");
        assertEquals(List.of("咖啡"), suggestions());
        TestSupport.click(activity.mRecommendListView, "咖啡");
        // Tapping a suggestion opens the goods list with that row's text as `keyword`.
        assertEquals("咖啡", shadowOf(activity).getNextStartedActivity().getStringExtra("keyword"));

        activity.mEditText_search.setText("");
        assertEquals(View.GONE, activity.mClearBtn.getVisibility());
        assertEquals(View.VISIBLE, activity.mRadioGroup.getVisibility());
        // Emptying the field hides the clear button and brings back the tabs and the history list.
        assertEquals(View.VISIBLE, activity.mHistoryListView.getVisibility());
    }

    /** The rows the suggestion list shows. */
    private List<String> suggestions() {
        // Runs queued main-thread work so the adapter reflects the latest text before its rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.texts(activity.mRecommendListView);
    }

    @Test
    public void searchKey_opensGoodsListOfKeyword_andRecordsIt() {
        // " 面霜 " is expected to be trimmed to "面霜" for both the list's `keyword` extra and
        // history.
        Intent next = search(" 面霜 ");
        assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("面霜", next.getStringExtra("keyword"));
        // The newest search goes to index 0 of the history, and the list adapter shows it too.
        KeywordData first = SearchHistoryManagerBean.getInstance().getHistory().get(0);
        assertEquals("面霜", first.name);
        assertEquals("面霜", ((KeywordData) activity.mHistoryListView.getAdapter().getItem(0)).name);
    }

    @Test
    public void hotKeyword_opensItsList() {
        TestSupport.click(root(), activity.getString(R.string.search_hot));
        // Choosing the hot tab shows the grid of hot keywords.
        assertEquals(View.VISIBLE, activity.mGridView.getVisibility());
        TestSupport.click(root(), "口红");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("口红", next.getStringExtra("keyword"));
    }

    @Test
    public void pastedLink_opensThatGoods_unknownLinkShowsMessage() {
        search(TestSupport.server().host() + "/goods/1003");
        // The link is resolved asynchronously, so the test waits for the start instead of using
        // `search`'s return value.
        assertTrue(TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", next.getStringExtra("goods_id"));
        // Goods 1003 is expected to open with SKU 100301 selected.
        assertEquals("100301", next.getStringExtra("sku_id"));

        // A link to an unknown goods id (9999) opens nothing and shows the "not found" toast.
        search("http://127.0.0.1/goods/9999");
        assertTrue(TestSupport.idleUntil(() -> "没有找到该商品".equals(ShadowToast.getTextOfLatestToast())));
    }
}
