// Stand-in for PullUpSwipeRefreshLayout's SwipeRefreshListView
// (com.thejoyrun.pullupswiperefreshlayout.list.SwipeRefreshListView), which no registry serves: a ListViewV2
// inside a PullUpSwipeRefreshLayout, written from this project's callers.
package com.thejoyrun.pullupswiperefreshlayout.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.thejoyrun.pullupswiperefreshlayout.FooterView;
import com.thejoyrun.pullupswiperefreshlayout.PullUpSwipeRefreshLayout;

public class SwipeRefreshListView extends FrameLayout {

    private final PullUpSwipeRefreshLayout mPullUpSwipeRefreshLayout;
    private final ListViewV2 mListView;
    private final FooterView mFooterView;

    public SwipeRefreshListView(Context context) {
        this(context, null);
    }

    public SwipeRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullUpSwipeRefreshLayout = new PullUpSwipeRefreshLayout(context);
        mListView = new ListViewV2(context);
        mFooterView = new FooterView(context);
        mPullUpSwipeRefreshLayout.addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPullUpSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListViewV2 getRootListView() {
        return mListView;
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

    public void setLoading(boolean loading) {
        mPullUpSwipeRefreshLayout.setLoading(loading);
    }

    public void setLoadEnabled(boolean enabled) {
        mPullUpSwipeRefreshLayout.setLoadEnabled(enabled);
    }

    public void setLoadAutoEnabled(boolean enabled) {
        mPullUpSwipeRefreshLayout.setLoadAutoEnabled(enabled);
    }

    /** Adds or removes the footer row at the end of the list. */
    public void setFooterViewShow(boolean show) {
        mListView.removeFooterView(mFooterView);
        if (show) {
            mListView.addFooterView(mFooterView);
        }
    }
}
