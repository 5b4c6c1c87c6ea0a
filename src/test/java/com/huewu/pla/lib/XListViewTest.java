/*
 * Builds an XListView in a bare activity, with two rows of data, a load-more listener and a
 * caller's scroll listener that both count their calls. After layout, it drags the list up at its
 * end. It checks that load-more fires once and that the footer hint changes while loading. Then it
 * checks that stopLoadMore restores the hint and hides the spinner.
 */
package com.huewu.pla.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.huewu.pla.lib.internal.PLA_AbsListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The discover pages' list: a pull up at its end loads more, and its footer shows where that stands. */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    private static void touch(View view, int action, float y) {
        // Down time and event time are the same, and x stays at 50; only the action and y vary
        // between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 50, y, 0));
    }

    @Test
    public void pullingUpAtTheEnd_loadsMore_thenTheFooterShowsItsHintAgain() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        XListView list = new XListView(activity);
        // One-slot arrays that the anonymous listeners can increment.
        final int[] loads = new int[1], scrolls = new int[1];
        list.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        // a caller's scroll listener hears the scrolls, and the list still tracks its end
        list.setOnScrollListener(new PLA_AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(PLA_AbsListView view, int first, int visible, int total) {
                scrolls[0]++;
            }
        });
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"奶粉", "面霜"}));
        list.setPullLoadEnable(true);
        activity.setContentView(list);
        // Runs pending work on the main looper, which lays out the list and delivers its first
        // scroll callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        TextView hint = (TextView) list.findViewById(R.id.xlistview_footer_hint_textview);
        View spinner = list.findViewById(R.id.xlistview_footer_progressbar);
        assertEquals("查看更多", hint.getText().toString());
        // At least one scroll callback reached the caller's listener during layout.
        assertTrue(scrolls[0] > 0);

        // Press at y 500 and move up 100 px to 400; load-more is expected during the move, before
        // the finger lifts.
        touch(list, MotionEvent.ACTION_DOWN, 500);
        touch(list, MotionEvent.ACTION_MOVE, 400);
        assertEquals(1, loads[0]);
        assertEquals("正在加载...", hint.getText().toString());
        touch(list, MotionEvent.ACTION_UP, 400);
        // stopLoadMore ends the load that the listener was told to start; the hint returns, and
        // the spinner is hidden.
        list.stopLoadMore();
        assertEquals("查看更多", hint.getText().toString());
        assertEquals(View.INVISIBLE, spinner.getVisibility());
    }
}
