/*
 * View contract for a run-status screen with loading, empty, progress, refresh and result states;
 * getStatus returns one of the status constants below.
 */
package app.modules.base.presenter.record;

import app.pay.presenter.PresenterLifecycle;

public interface RunStatusView extends PresenterLifecycle {
    /**
     * Failure is the only negative status; none is 0, and running, paused and finished rise from 1
     * to 3.
     */
    int STATUS_NONE = 0;
    int STATUS_FAILED = -1;
    int STATUS_RUNNING = 1;
    int STATUS_PAUSED = 2;
    int STATUS_FINISHED = 3;

    boolean isLoading();

    int getCurrentIndex();

    void hideLoading();

    void showLoading();

    void showEmpty();

    void setLoadingVisible(boolean flag);

    void setEnabled(boolean flag);

    int getStatus();

    int getPageCount();

    void showResult(boolean mapLoadFailed, int totalCount);

    void dismissDialog();

    void updateProgress(int current, int total);

    void setRefreshing(boolean flag);

    void showMessage(String s, String s1);
}
