/*
 * Stacks two full-size children and switches between them with one pixel offset: 0 shows the first
 * and the view's height shows the second. track() turns a vertical gesture into a drag of that
 * offset, showPage() animates it with the Scroller, computeScroll() feeds each animation step back
 * into it, and onLayout() places both children by it.
 */
package com.brivavik.brivavik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages stacked: dragging up past the end of the first page slides to the second, which then
 * reports its data ready; dragging down at the top of the second returns.
 */
public class DragLayout extends ViewGroup {
    public interface OnDataReadyListener {
        void onDataReady();
    }

    private final Scroller scroller;
    private final int touchSlop;
    private OnDataReadyListener dataReadyListener;
    private int page;
    private int offset;
    private float downY;
    private boolean dragging;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDataReadyListener(OnDataReadyListener listener) {
        dataReadyListener = listener;
    }

    public int getCurrentPage() {
        return page;
    }

    /** Slides to page 0 or 1. */
    public void showPage(int target) {
        page = target;
        // Stops any running slide so the new one starts from where the pages are now.
        scroller.forceFinished(true);
        scroller.startScroll(0, offset, 0, target * getHeight() - offset);
        postInvalidateOnAnimation();
        // Fires at once, not when the slide ends, and on every call with 1, including a drag that
        // settles back on page 1.
        if (target == 1 && dataReadyListener != null) {
            dataReadyListener.onDataReady();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // When nothing is moving, the offset is re-pinned to the current page, so a size change
        // keeps that page filling the view.
        if (!dragging && scroller.isFinished()) {
            offset = page * height;
        }
        // Only two children are placed; child i starts i heights down and is shifted up by the
        // offset.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            int top = i * height - offset;
            getChildAt(i).layout(0, top, r - l, top + height);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            requestLayout();
            postInvalidateOnAnimation();
        }
    }

    /**
     * True when the view or any visible descendant can still scroll that way (1 further down the
     * content, -1 back up), in which case the page leaves the gesture to it.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Follows a gesture; true once it drags the pages. */
    private boolean track(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // Page 0 starts dragging once the finger has moved up past the slop and
                    // nothing can scroll further down; page 1 starts once the finger has moved
                    // down past the slop and the second page is at its top.
                    dragging = page == 0 ? dy < -touchSlop && !canScroll(getChildAt(0), 1)
                            : dy > touchSlop && !canScroll(getChildAt(1), -1);
                }
                if (dragging) {
                    // With height 1000, page 0 and dy -300 give offset 300; page 1 and dy 200 give
                    // offset 800.
                    offset = (int) Math.max(0, Math.min(getHeight(), page * getHeight() - dy));
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Either change needs a quarter-height drag: at height 1000, page 0 moves on
                    // once the offset passes 250, and page 1 stays only while the offset is above
                    // 750.
                    boolean toSecond = page == 0 ? offset > getHeight() / 4 : offset > getHeight() * 3 / 4;
                    showPage(toSecond ? 1 : 0);
                    return true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }
}
