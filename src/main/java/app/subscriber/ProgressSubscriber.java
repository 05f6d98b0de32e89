package app.subscriber;

import app.progress.ProgressToastView;

import rx.Subscriber;

/**
 * A Subscriber that hides the given progress view when the request ends, and on an error shows
 * the error's message as a toast unless showErrorEnabled is false.
 */
public abstract class ProgressSubscriber<T> extends Subscriber<T> {
    public ProgressToastView progressView;
    public boolean showErrorEnabled;

    public ProgressSubscriber(ProgressToastView progressView) {
        this(progressView, true);
    }

    public ProgressSubscriber(ProgressToastView progressView, boolean showErrorEnabled) {
        this.progressView = progressView;
        this.showErrorEnabled = showErrorEnabled;
    }

    @Override
    public void onCompleted() {
        if (progressView != null) {
            progressView.cancel();
        }
    }

    /** Callers without a progress view (e.g. UserDetailPresenter(view)) hand in null: nothing shows then. */
    @Override
    public void onError(Throwable e) {
        if (progressView == null) {
            return;
        }
        progressView.cancel();
        if (showErrorEnabled) {
            progressView.showToast(e.getMessage());
        }
    }

    public void setProgressVisible(boolean visible) {
        if (!visible && progressView != null) {
            progressView.cancel();
        }
    }

    public void setShowToast(boolean showErrorEnabled) {
        this.showErrorEnabled = showErrorEnabled;
    }
}
