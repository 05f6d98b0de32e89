// Stand-in for PullUpSwipeRefreshLayout (com.thejoyrun.pullupswiperefreshlayout.PullUpSwipeRefreshLayout), which
// no registry serves: a SwipeRefreshLayout that also loads the next page at the bottom of its list, written
// from this project's callers.
package com.thejoyrun.pullupswiperefreshlayout;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull down to refresh; pull up at the bottom of the list (or, with auto load on, scroll to the bottom) to
 * ask the OnLoadListener for the next page. Loading stays on until setLoading(false).
 */
public class PullUpSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener mOnLoadListener;
    private boolean mLoadEnabled = true;
    private boolean mLoadAutoEnabled = true;
    private boolean mLoading;
    private final int mTouchSlop;
    private float mDownY;

    public PullUpSwipeRefreshLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public void setLoadEnabled(boolean enabled) {
        mLoadEnabled = enabled;
    }

    public void setLoadAutoEnabled(boolean enabled) {
        mLoadAutoEnabled = enabled;
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /** Called by the list when a scroll has brought its last row into view. */
    public void onScrolledToBottom() {
        if (mLoadAutoEnabled) {
            load();
        }
    }

    private void load() {
        if (mLoadEnabled && !mLoading && !isRefreshing() && mOnLoadListener != null) {
            mLoading = true;
            mOnLoadListener.onLoad();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                View target = getChildCount() > 1 ? getChildAt(1) : null;
                if (mDownY - event.getY() > mTouchSlop && target != null && !target.canScrollVertically(1)) {
                    load();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
