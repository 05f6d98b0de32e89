/*
 * Drives a SwipeRefreshListView as a progress indicator. Every show variant turns on the top
 * refresh spinner and ignores the message and cancelable flag. cancel stops both refreshing and
 * the bottom loading state and then disables the pull-up layout. Each change is posted to the list
 * view, so it runs on the UI thread after the call returns, and a show followed by cancel keeps
 * that order.
 */
package app.progress;

import androidx.annotation.StringRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.thejoyrun.pullupswiperefreshlayout.list.SwipeRefreshListView;

import app.util2.reflect.ReflectUtils;

public class ListPullUpProgressView extends DialogMessenger  {

    public SwipeRefreshListView listView;

    public ListPullUpProgressView(SwipeRefreshListView swipeRefreshListView) {
        super(swipeRefreshListView.getContext());
        this.listView  = swipeRefreshListView;
    }

    /**
     * Reaches the library's private mPullUpSwipeRefreshLayout field by reflection; if it cannot be
     * read or cast, the error is printed and the enabled state stays as it was.
     */
    private void setPullUpEnabled(boolean isEnable) {
        try {
            SwipeRefreshLayout pullUpSwipeRefreshLayout = (SwipeRefreshLayout) ReflectUtils.getFieldValue(listView, "mPullUpSwipeRefreshLayout");
            pullUpSwipeRefreshLayout.setEnabled(isEnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgress(String msg, boolean cancelable) {
        setListRefreshing(true);
    }

    @Override
    public void showProgressResCancelable(@StringRes int msgRes, boolean cancelable) {
        setListRefreshing(true);
    }

    @Override
    public void cancel() {
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setRefreshing(false);
                listView.setLoading(false);
                setPullUpEnabled(false);
            }
        });
    }

    @Override
    public void showProgressRes(@StringRes int msgRes) {
        setListRefreshing(true);
    }

    public void setListRefreshing(final boolean refreshing) {
        listView.post(new Runnable() {
            @Override
            public void run() {
                // Re-enables pull-up first, because cancel disabled it.
                setPullUpEnabled(true);
                listView.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public boolean isShowing() {
        // Reports the top refresh spinner that showProgress starts and the bottom pull-up loading.
        return listView.getPullUpSwipeRefreshLayout().isRefreshing()
                || listView.getPullUpSwipeRefreshLayout().isLoading();
    }
}
