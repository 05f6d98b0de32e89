/*
 * Drives a SwipeRefreshLayout's spinner in place of a progress dialog. Every show variant posts
 * setRefreshing(true), and cancel posts setRefreshing(false). Toasts and dialogs keep the behavior
 * inherited from DialogMessenger.
 */
package app.progress;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 刷新的messenger
 */
public class SwipeRefreshMessenger extends DialogMessenger {

    public SwipeRefreshLayout swipeRefreshLayout;

    public SwipeRefreshMessenger(SwipeRefreshLayout swipeRefreshLayout) {
        super(swipeRefreshLayout.getContext());
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void showProgress(String content, boolean cancelable) {
        setRefreshingState(true);
    }

    @Override
    public void showProgressResCancelable(int contentRes, boolean cancelable) {
        setRefreshingState(true);
    }

    @Override
    public void cancel() {
        // Posted like the show path, so a cancel queued after a show runs after it and leaves the
        // spinner off.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void setRefreshingState(final boolean refreshing) {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void showProgressRes(int contentRes) {
        setRefreshingState(true);
    }

    @Override
    public boolean isShowing() {
        // Reads the layout's current flag. Changes still waiting in posted Runnables are not
        // reflected yet.
        return swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing();
    }
}
