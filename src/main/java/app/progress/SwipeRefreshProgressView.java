/*
 * Uses a plain SwipeRefreshLayout as the progress indicator. Each show enables the layout and
 * starts its spinner, and cancel disables it and stops the spinner, so the layout is only enabled
 * while progress is on. Both changes are posted to the layout and run on the UI thread in call
 * order.
 */
package app.progress;

import androidx.annotation.StringRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshProgressView extends DialogMessenger {

    public SwipeRefreshLayout swipeRefreshLayout;

    public SwipeRefreshProgressView(SwipeRefreshLayout swipeRefreshLayout) {
        super(swipeRefreshLayout.getContext());
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void showProgress(String msg, boolean cancelable) {
        setRefreshingEnabled(true);
    }

    @Override
    public void showProgressResCancelable(@StringRes int msgRes, boolean cancelable) {
        setRefreshingEnabled(true);
    }

    @Override
    public void cancel() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setEnabled(false);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The argument only sets refreshing; the layout is enabled either way.
     */
    public void setRefreshingEnabled(final boolean refreshing) {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void showProgressRes(@StringRes int msgRes) {
        setRefreshingEnabled(true);
    }

    @Override
    public boolean isShowing() {
        // Also false when no layout is set.
        return swipeRefreshLayout!=null&&this.swipeRefreshLayout.isRefreshing();
    }
}
