// Stand-in for the pull-to-refresh library's base view (no registry serves the library): a vertical
// layout with a header above the wrapped view. Pulling down at the top past a threshold and letting
// go shows the header spinning and calls the refresh listener (b, its shrunk name) until
// onRefreshComplete.
package com.stay.pull.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pulls only downward from the top of the wrapped view, while the library's base can also be set
 * to pull up from the bottom.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public interface b {
        void onRefresh();
    }

    private final LinearLayout header;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final T refreshableView;
    private final int threshold;
    private final int touchSlop;
    private b refreshListener;
    private boolean refreshing;
    private boolean pulling;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context);
        headerText = new TextView(context);
        header.addView(headerProgress, new LayoutParams(threshold / 2, threshold / 2));
        header.addView(headerText);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view shows its very top, so a pull may start. */
    protected abstract boolean isReadyForPull();

    public T getAdapterView() {
        return refreshableView;
    }

    public void setOnRefreshListener(b listener) {
        refreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the refreshing header without calling the listener. */
    public void setRefreshing() {
        refreshing = true;
        showHeader(threshold, "正在刷新...");
    }

    public void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            showHeader(0, "");
        }
    }

    /**
     * Sets the header height at once, while the library scrolls smoothly to and from the header,
     * so no animation plays here.
     */
    private void showHeader(int height, String text) {
        LayoutParams params = (LayoutParams) header.getLayoutParams();
        params.height = height;
        header.setLayoutParams(params);
        headerText.setText(text);
        headerProgress.setVisibility(refreshing ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop && isReadyForPull()) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return false;
        }
        int pull = (int) Math.max(0, (event.getY() - downY) / 2);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                showHeader(pull, pull >= threshold ? "松开刷新" : "下拉刷新");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (pull >= threshold) {
                    setRefreshing();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else {
                    showHeader(0, "");
                }
                break;
        }
        return true;
    }
}
