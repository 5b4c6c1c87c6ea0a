/*
 * Adds pull-down refresh and pull-up load-more to a multi-column list. At the top, a touch move
 * resizes the header by the finger distance divided by PULL_RATIO; at the last item, it grows the
 * footer's bottom margin instead. On release the header either starts a refresh or collapses, and
 * the footer margin springs back. A Scroller animates these heights in computeScroll, and
 * scrollMode tells it which one to drive. Callers end the busy state with stopRefresh or
 * stopLoadMore after onRefresh or onLoadMore.
 */
package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.brivavik.brivavik.R;
import com.huewu.pla.lib.internal.PLA_AbsListView;

public class XListView extends MultiColumnListView implements PLA_AbsListView.OnScrollListener {
    /**
     * -1 means no gesture is being tracked; onTouchEvent then takes it from the next event's raw
     * y.
     */
    private float lastY = -1; // save event y
    private Scroller scroller; // used for scroll back
    /**
     * Public, and set both by a released pull and by startRefresh; stopRefresh clears it.
     */
    public boolean refreshing = false;
    /**
     * 滚动到头部定义
     */
    private static final int SCROLL_HEADER = 0;
    /**
     * 滚动到尾部定义
     */
    private static final int SCROLL_FOOTER = 1;
    /**
     * 滚动周期
     */
    private static final int SCROLL_DURATION = 400;
    /**
     * 头部拉伸高度
     */
    int pullRefreshHeight;
    /**
     * 滚动监听器
     */
    private PLA_AbsListView.OnScrollListener scrollListener;
    /**
     * Example: a 90px finger move changes the header by 50px.
     */
    private static final float PULL_RATIO = 1.8F;// pull listview scale ratio
    /**
     * 翻页回调监听器
     */
    private XListViewListener xListViewListener;
    /**
     * 是否可以下拉，并刷新
     */
    private boolean pullRefreshEnabled = true;
    /**
     * 是否可以上拉，并加载更多
     */
    private boolean pullLoadEnabled;
    /**
     * 是否正在加载更多
     */
    private boolean loading;
    /**
     * 是否滚到底部或顶部
     */
    private int scrollMode;
    /**
     * Last total reported to onScroll; the list counts as scrolled to the bottom when the last
     * visible position equals this value minus one.
     */
    private int totalItemCount;
    /**
     * Made invisible, not removed, when pull refresh is off, so it keeps its space inside the
     * header.
     */
    RelativeLayout headerContent;
    /**
     * 头部显示容器
     */
    private XListViewHeader headerView;
    /**
     * 刷新时间显示view
     */
    private TextView headerTime;
    /**
     * 尾部显示容器
     */
    private XListViewFooter footerView;
    /**
     * 是否已添加尾部显示容器
     */
    private boolean footerAdded = false;
    /**
     * 回列表顶部按钮
     */
    ImageButton backTopButton;
    /**
     * 无滚动
     */
    private static final int NO_SCROLL = 0;

    public XListView(Context context) {
        super(context);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 初始化控件
     */
    private void initView(Context context) {
        // init scroller
        scroller = new Scroller(context, new DecelerateInterpolator());
        // 设置监听器，用来检测上下拉
        super.setOnScrollListener(this);
        // init header view
        headerView = new XListViewHeader(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
        headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
        // Only the header is added here; the footer is added once, in setAdapter.
        addHeaderView(headerView);


        // init footer view
        footerView = new XListViewFooter(context);
        //设置头部显示高度
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
    }

    /**
     * 设置是否可以下拉，并且是否可以刷新
     */
    public void setPullRefreshEnable(boolean enable) {
        // INVISIBLE hides the content but keeps its space. Pulling still resizes the header, but
        // no ready state and no refresh follow.
        pullRefreshEnabled = enable;
        if (!pullRefreshEnabled) { // disable, hide the content
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置是否可以上拉，及是否加载更多
     */
    public void setPullLoadEnable(boolean enable) {
        // Enabling also clears any pending loading flag and installs a footer click listener;
        // disabling collapses the footer content to height 0 and removes the listener.
        pullLoadEnabled = enable;
        if (!pullLoadEnabled) {
            footerView.hide();
            footerView.setOnClickListener(null);
        } else {
            loading = false;
            footerView.show();
            footerView.setState(XListViewFooter.STATE_NORMAL);
            footerView.setOnClickListener(new FooterClickListener(this) );
        }
    }

    public boolean isPullLoadEnable() {
        return pullLoadEnabled;
    }

    /**
     * 停止刷新，回复状态
     */
    public void stopRefresh() {
        // Once refreshing is cleared, resetHeaderHeight collapses the header to 0.
        if (refreshing) {
            refreshing = false;
            resetHeaderHeight();
        }
    }

    /**
     * 停止加载更多
     */
    public void stopLoadMore() {
        // Changes the footer text only when a load was in progress.
        if (loading) {
            loading = false;
            footerView.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    /**
     * 设置刷新时间
     */
    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    /**
     * Reaches only a scroll listener that also implements OnHeaderPullListener, and passes it this
     * list view rather than the header view.
     */
    private void invokeHeaderPulled() {
        if (scrollListener instanceof OnHeaderPullListener) {
            ((OnHeaderPullListener) scrollListener).onHeaderPulled(this);
        }
    }

    private void updateHeaderHeight(float delta) {
        // delta may be negative and shrink the header; setVisibleHeight clamps the result at 0.
        headerView.setVisibleHeight((int) delta + headerView.getVisibleHeight());
        if (pullRefreshEnabled && !refreshing) {    // 未处于刷新状态，更新箭头
            // Example: with a 200px threshold, a visible height of 201 shows the ready state and
            // 200 shows normal.
            if (headerView.getVisibleHeight() > pullRefreshHeight) {
                headerView.setState(XListViewHeader.STATE_READY);
            } else {
                headerView.setState(XListViewHeader.STATE_NORMAL);
            }
        }
        setSelection(0);    // scroll to top each time
    }

    /**
     * 重置HeaderViiew的高度
     */
    private void resetHeaderHeight() {
        // Target height is 0 when not refreshing and pullRefreshHeight when refreshing above it; a
        // refreshing header at or below it is left alone.
        int height = headerView.getVisibleHeight();
        if (height == 0) { // not visible.
            return;
        }
        // refreshing and header isn't shown fully. do nothing.
        if (refreshing && (height <= pullRefreshHeight)) {
            return;
        }
        int finalHeight = 0; // default: scroll back to dismiss header.

        // is refreshing, just scroll back to show all the header.
        if (refreshing && (height > pullRefreshHeight)) {
            finalHeight = pullRefreshHeight;
        }
        scrollMode = SCROLL_HEADER;
        // The Scroller's y is used as the height. Example: at height 300 with threshold 200 while
        // refreshing, it scrolls from 300 by -100 over 400 ms.
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        // trigger computeScroll
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // While load-more is enabled and idle, any positive margin starts loading at once.
        // setBottomMargin ignores a negative result and keeps the previous margin.
        int height = footerView.getBottomMargin() + (int) delta;
        if (pullLoadEnabled && !loading) {
            if (height > 0) {
                footerView.setState(XListViewFooter.STATE_LOADING);
                startLoadMore();
            } else {
                footerView.setState(XListViewFooter.STATE_NORMAL);
            }
        }
        footerView.setBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = footerView.getBottomMargin();
        if (bottomMargin > 0) {
            scrollMode = SCROLL_FOOTER;
            // Animates the margin down to 0; a margin of 0 needs nothing.
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    /**
     * 开始加载更多
     */
    final void startLoadMore() {
        // loading stays true until stopLoadMore or setPullLoadEnable(true), and while it is set
        // updateFooterHeight starts no new load.
        loading = true;
        footerView.setState(XListViewFooter.STATE_LOADING);
        if (xListViewListener != null) {
            xListViewListener.onLoadMore();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added before the first super.setAdapter call and never added twice.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView);      // 添加尾部
        }
        super.setAdapter(adapter);
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        // Simulates a pull when the first item is showing. Example: a 60px dimension grows the
        // header by 33px (60 / 1.8, truncated).
        float height = getContext().getResources().getDimension(R.dimen.xlistview_header_height);
        lastY = height;
        if (getFirstVisiblePosition() == 0) {
            if ((headerView.getVisibleHeight() > 0) || (height > 0)) {
                updateHeaderHeight(height / PULL_RATIO);
                invokeHeaderPulled();
            }
        }
        refreshing = true;
        headerView.setState(XListViewHeader.STATE_LOADING);
        if (xListViewListener != null) {
            xListViewListener.onRefresh();
        }
        lastY = -1;
        // lastY is reset so the next touch starts fresh. resetHeaderHeight then settles the header
        // at pullRefreshHeight only if it is taller than that; otherwise it leaves the header as
        // it is.
        resetHeaderHeight();
    }

    /**
     * 设置回到顶部按钮
     */
    public void setBtnBackTop(ImageButton backTop) {
        backTopButton = backTop;
        if (backTopButton != null) {
            backTopButton.setOnClickListener(new BackTopClickListener(this) );
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers gestures whose ACTION_DOWN never reached this method, so the first delta is 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: the finger moving from y 500 to 590 gives deltaY 90 and grows the
                // header by 50.
                final float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();

                if (getFirstVisiblePosition() == 0 && (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
                    // the first item is showing, header has shown or pull down.
                    updateHeaderHeight(deltaY / PULL_RATIO);
                    invokeHeaderPulled();
                } else if (getLastVisiblePosition() == totalItemCount - 1 && deltaY < 0) {
                    // last item, already pulled up or want to pull up.
                    updateFooterHeight(-deltaY / PULL_RATIO);
                }
                // Shows the back-to-top button once the first child has moved above the list's top
                // or when there is no child, and hides it otherwise.
                if (backTopButton != null) {
                    View view = getChildAt(0);
                    if (view == null || view.getTop() < 0) {
                        backTopButton.setVisibility(View.VISIBLE);
                    } else {
                        backTopButton.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                // Every action other than DOWN and MOVE, such as UP or CANCEL, ends the gesture.
                lastY = -1; // reset
                if (getFirstVisiblePosition() == 0) {
                    // invoke refresh
                    if (pullRefreshEnabled && headerView.getVisibleHeight() > pullRefreshHeight) {
                        // Refresh starts only when the released header is taller than the
                        // threshold, and resetHeaderHeight then settles the header at that
                        // threshold.
                        refreshing = true;
                        headerView.setState(XListViewHeader.STATE_LOADING);
                        if (xListViewListener != null) {
                            xListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    // At the bottom, the footer margin springs back to 0.
                    resetFooterHeight();
                }
                break;
        }
        // The base class still receives every event, so normal list scrolling continues during
        // pulls.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Runs on each frame while an animation started by resetHeaderHeight or resetFooterHeight
        // is active; postInvalidate schedules the next frame.
        if (scroller.computeScrollOffset()) {
            if (scrollMode == SCROLL_HEADER) {
                headerView.setVisibleHeight(scroller.getCurrY());
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            // The pull listener is called on every frame, including frames of footer animations.
            invokeHeaderPulled();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(PLA_AbsListView.OnScrollListener listener) {
        // Only stores the caller's listener. initView registered this view with the superclass,
        // and onScroll and onScrollStateChanged forward events to the stored listener.
        scrollListener = listener;
    }

    public void setXListViewListener(XListViewListener listener) {
        xListViewListener = listener;
    }

    public interface XListViewListener {
        // pull down to refresh
        void onRefresh();
        // when pull up or click the footer view.
        void onLoadMore();
    }

    /**
     * 其他事件，头部拉伸
     */
    public interface OnHeaderPullListener extends PLA_AbsListView.OnScrollListener {
        /**
         * Extends the scroll listener so that an implementation can be passed in through
         * setOnScrollListener; the argument is the list view.
         */
        void onHeaderPulled(View header);
    }

    @Override
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Cached before forwarding so that onTouchEvent can detect the last item.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
