// Stand-in for PullUpSwipeRefreshLayout's SwipeRefreshRecyclerView
// (com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView), which no registry serves: a
// ListRecyclerView inside a PullUpSwipeRefreshLayout, written from this project's callers.
package com.thejoyrun.pullupswiperefreshlayout.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.thejoyrun.pullupswiperefreshlayout.PullUpSwipeRefreshLayout;

public class SwipeRefreshRecyclerView extends FrameLayout {

    private final PullUpSwipeRefreshLayout mPullUpSwipeRefreshLayout;
    private final ListRecyclerView mListRecyclerView;

    public SwipeRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullUpSwipeRefreshLayout = new PullUpSwipeRefreshLayout(context);
        mListRecyclerView = new ListRecyclerView(context);
        mPullUpSwipeRefreshLayout.addView(mListRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPullUpSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListRecyclerView getRootListView() {
        return mListRecyclerView;
    }

    public PullUpSwipeRefreshLayout getPullUpSwipeRefreshLayout() {
        return mPullUpSwipeRefreshLayout;
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mPullUpSwipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void setOnLoadListener(PullUpSwipeRefreshLayout.OnLoadListener listener) {
        mPullUpSwipeRefreshLayout.setOnLoadListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mPullUpSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setRefreshEnabled(boolean enabled) {
        mPullUpSwipeRefreshLayout.setEnabled(enabled);
    }

    public void setLoading(boolean loading) {
        mPullUpSwipeRefreshLayout.setLoading(loading);
    }

    public void setLoadEnabled(boolean enabled) {
        mPullUpSwipeRefreshLayout.setLoadEnabled(enabled);
    }

    public void setLoadAutoEnabled(boolean enabled) {
        mPullUpSwipeRefreshLayout.setLoadAutoEnabled(enabled);
    }

    public void setFooterViewShow(boolean show) {
        mListRecyclerView.setFooterViewShow(show);
    }
}
