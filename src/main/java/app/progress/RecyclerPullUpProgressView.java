/*
 * Presents a SwipeRefreshRecyclerView's refresh state as progress. Any show call, whatever its
 * message or cancelable flag, starts the top refresh spinner. cancel stops refreshing and bottom
 * loading, then disables the pull-up layout so it cannot be dragged while idle. Changes go through
 * recyclerView.post, so calls from any thread are applied on the UI thread in call order.
 */
package app.progress;

import androidx.annotation.StringRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

import app.util2.reflect.ReflectUtils;

public class RecyclerPullUpProgressView extends DialogMessenger  {

    public SwipeRefreshRecyclerView recyclerView;

    public RecyclerPullUpProgressView(SwipeRefreshRecyclerView swipeRefreshLayout) {
        super(swipeRefreshLayout.getContext());
        this.recyclerView  = swipeRefreshLayout;
    }

    private void setPullUpEnabled(boolean isEnable) {
        try {
            // Reads the private mPullUpSwipeRefreshLayout field by reflection; a missing field or
            // failed cast is printed and swallowed, leaving pull-up unchanged.
            SwipeRefreshLayout pullUpSwipeRefreshLayout = (SwipeRefreshLayout) ReflectUtils.getFieldValue(recyclerView, "mPullUpSwipeRefreshLayout");
            pullUpSwipeRefreshLayout.setEnabled(isEnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgress(String msg, boolean cancelable) {
        setRecyclerRefreshing(true);
    }

    @Override
    public void showProgressResCancelable(@StringRes int msgRes, boolean cancelable) {
        setRecyclerRefreshing(true);
    }

    @Override
    public void cancel() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(false);
                recyclerView.setLoading(false);
                setPullUpEnabled(false);
            }
        });
    }

    @Override
    public void showProgressRes(@StringRes int msgRes) {
        setRecyclerRefreshing(true);
    }

    public void setRecyclerRefreshing(final boolean refreshing) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Enables pull-up before setting refreshing, undoing the disable done by cancel.
                setPullUpEnabled(true);
                recyclerView.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public boolean isShowing() {
        // Reports the top refresh spinner that showProgress starts and the bottom pull-up loading.
        return recyclerView.getPullUpSwipeRefreshLayout().isRefreshing()
                || recyclerView.getPullUpSwipeRefreshLayout().isLoading();
    }
}
