package co.evterix.user.viewmodel;

import app.progress.ProgressToastView;
import app.social.ui.ReportPresenterImpl;

/**
 * Sends one report of a user (or of one of the user's records) through ReportPresenterImpl, whose
 * toasts tell the outcome on the given progress view.
 */
public class ReportViewModel {
    private ProgressToastView progressView;

    public void setProgressView(ProgressToastView progressView) {
        this.progressView = progressView;
    }

    public void report(int targetUid, int type, int funcType, String reportTypeId) {
        new ReportPresenterImpl(progressView).reportUser(targetUid, type, funcType, reportTypeId);
    }
}
