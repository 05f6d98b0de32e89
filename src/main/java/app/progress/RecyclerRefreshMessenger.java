/*
 * Maps progress calls onto a SwipeRefreshRecyclerView's refresh indicator instead of a dialog.
 * Each state change is posted to the view rather than applied inline. cancel clears both the
 * refreshing and loading flags. The inherited updateProgressText and showFormattedMessageRes also
 * end up here through the overridden showProgress.
 */
package app.progress;

import android.content.Context;

import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

/**
 * 刷新的messenger
 */
public class RecyclerRefreshMessenger extends DialogMessenger {

    public SwipeRefreshRecyclerView recyclerView;

    /**
     * Leaves recyclerView null. setRecyclerView must be called before any progress, cancel or
     * isShowing call, because those dereference it.
     */
    public RecyclerRefreshMessenger(Context context) {
        super(context);
    }

    public RecyclerRefreshMessenger(SwipeRefreshRecyclerView swipeRefreshLayout) {
        super(swipeRefreshLayout.getContext());
        this.recyclerView = swipeRefreshLayout;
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
        // Clears the load-more flag as well as the refreshing flag, so both pull-down and pull-up
        // indicators stop.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(false);
                recyclerView.setLoading(false);
            }
        });
    }

    public void setRecyclerView(SwipeRefreshRecyclerView swipeRefreshLayout) {
        this.recyclerView = swipeRefreshLayout;
    }

    @Override
    public void showProgressRes(int contentRes) {
        setRefreshingState(true);
    }

    public void setRefreshingState(final boolean refreshing) {
        // The flag is applied later, when the posted Runnable runs. isShowing called right after
        // may still see the old state.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public boolean isShowing() {
        // Reads the refresh flag set by setRefreshingState and the load-more flag of the
        // inner layout.
        return recyclerView.getPullUpSwipeRefreshLayout().isRefreshing()
                || recyclerView.getPullUpSwipeRefreshLayout().isLoading();
    }
}
