// Stand-in for the pull-to-refresh library's list (no registry serves the library): a ListView
// under a pull-to-refresh header. Reaching the end while more pages exist shows a loading footer and
// calls the load-more listener (a_2) until onLoadMoreComplete; a back-to-top button shows once the
// list is scrolled down.
package com.stay.pull.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener, View.OnClickListener {
    private LinearLayout footer;
    private ListAdapter listAdapter;
    private a_2 loadMoreListener;
    private ImageButton backToTop;
    private boolean hasMore;
    private boolean loadingMore;

    public PullToRefreshListView(Context context) {
        super(context);
        addFooter(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addFooter(context);
    }

    /** The loading footer sits below the list, so the list keeps the adapter it is given. */
    private void addFooter(Context context) {
        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footer.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("正在加载...");
        footer.addView(text);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        list.setOnScrollListener(this);
        return list;
    }

    @Override
    protected boolean isReadyForPull() {
        ListView list = getAdapterView();
        return list.getFirstVisiblePosition() == 0 && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    /** The adapter whose items the list shows; the list itself keeps the adapter set on it. */
    public void setListAdapter(ListAdapter adapter) {
        listAdapter = adapter;
    }

    public void setOnLoadMoreListener(a_2 listener) {
        loadMoreListener = listener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (!hasMore) {
            onLoadMoreComplete();
        }
    }

    public void onLoadMoreComplete() {
        loadingMore = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    public void setBackToTopView(ImageButton button) {
        backToTop = button;
        if (button != null) {
            button.setVisibility(GONE);
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        getAdapterView().setSelection(0);
        v.setVisibility(GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (backToTop != null) {
            backToTop.setVisibility(firstVisibleItem > 0 ? VISIBLE : GONE);
        }
        ListView list = (ListView) view;
        boolean hasItems = listAdapter == null ? totalItemCount > list.getHeaderViewsCount() + list.getFooterViewsCount()
                : listAdapter.getCount() > 0;
        if (hasMore && !loadingMore && !isRefreshing() && hasItems && visibleItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadingMore = true;
            if (footer != null) {
                footer.setVisibility(VISIBLE);
            }
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }
}
