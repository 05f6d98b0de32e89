// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library.PullToRefreshBase), which no registry
// serves: pull-down refresh around a view, handed on to androidx's SwipeRefreshLayout, with the members this
// project calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final T mRefreshableView;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mSwipeRefreshLayout.addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /** A pull down calls the listener; the refresh shows until onRefreshComplete. */
    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mSwipeRefreshLayout.setOnRefreshListener(() -> listener.onRefresh(this));
    }

    /** Shows the refresh without calling the listener. */
    public final void setRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public final void onRefreshComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
