/*
 * The header and footer are text rows wrapped in frames, and enabling a feature shows its row.
 * Each trigger sets a busy flag, refreshing or loading, that blocks repeats until the owner calls
 * stopRefresh or stopLoadMore. A refresh fires when a touch ends far enough below where it started
 * while the first row is in view. A load fires when the footer scrolls into view or is tapped.
 */
package com.selvonia.clearn.app.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with pull-to-refresh (its header, position 0) and load-more (its footer): pulling down at the
 * top asks the listener to refresh, reaching the footer or tapping it asks it for the next page.
 */
public class ItemListView extends ListView implements AbsListView.OnScrollListener {

    public interface ItemListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The header and footer text double as a status display: a hint, a busy message, or null when
     * the feature is off.
     */
    private final TextView header;
    private final TextView footer;
    private ItemListViewListener listener;
    private boolean pullRefresh;
    private boolean pullLoad;
    private boolean refreshing;
    private boolean loading;
    /**
     * Y position of the last ACTION_DOWN, or -1 when no gesture is being tracked.
     */
    private float downY = -1;

    public ItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = label(context);
        footer = label(context);
        // Added as not selectable, so it takes no list item clicks; the footer gets its own click
        // listener instead.
        addHeaderView(wrap(header), null, false);
        View more = wrap(footer);
        addFooterView(more, null, false);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        setOnScrollListener(this);
        // Both features start off, which hides the header and footer until the owner enables them.
        setPullRefreshEnable(false);
        setPullLoadEnable(false);
    }

    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // The padding is in pixels, not dp.
        view.setPadding(0, 24, 0, 24);
        return view;
    }

    /** A list lays out a row that is GONE at its own height: its frame shrinks to nothing instead. */
    private static View wrap(View view) {
        FrameLayout frame = new FrameLayout(view.getContext());
        frame.addView(view);
        return frame;
    }

    public void setItemListViewListener(ItemListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
        header.setText(enable ? "下拉刷新" : null);
        header.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
        // Clears any pending load, so a newly enabled footer has no load in flight.
        loading = false;
        footer.setText(enable ? "查看更多" : null);
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        // A disabled header keeps its null text.
        if (pullRefresh) header.setText("下拉刷新");
    }

    public void stopLoadMore() {
        loading = false;
        if (pullLoad) footer.setText("查看更多");
    }

    private void loadMore() {
        // The loading flag blocks duplicate requests, since onScroll keeps firing while the footer
        // stays in view.
        if (!pullLoad || loading || listener == null) return;
        loading = true;
        footer.setText("正在加载...");
        listener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
            // For example, a header 70 px high needs a downward drag of more than 130 px; a
            // shorter pull, or a first visible row other than 0, does nothing.
            boolean pulled = getFirstVisiblePosition() == 0 && ev.getY() - downY > header.getHeight() + 60;
            // Reset so that an ACTION_UP with no recorded ACTION_DOWN is ignored.
            downY = -1;
            if (pulled && pullRefresh && !refreshing && listener != null) {
                refreshing = true;
                header.setText("正在刷新...");
                listener.onRefresh();
            }
        }
        // Always passes the event on, so normal scrolling and clicks still work.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the header and footer, so more than 2 means at least one data
        // row. For example, 10 rows plus 2 gives 12 items, and a first visible index of 5 with 7
        // visible reaches 12 and loads.
        if (totalItemCount > 2 && firstVisibleItem + visibleItemCount >= totalItemCount) loadMore();
    }
}
