/*
 * Sends a user report through ReportApi and lets ReportSubscriber respond on the main thread. No
 * progress is shown, so progressToastView is used only for the success message and the error
 * toast.
 */
package app.social.ui;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.recommend.api.ReportApi;

import rx.android.schedulers.AndroidSchedulers;

public class ReportPresenterImpl extends RxPresenter implements ReportPresenter {

    public ReportApi reportApi;
    public ProgressToastView progressToastView;

    public ReportPresenterImpl(ProgressToastView progressToastView) {
        this.progressToastView = progressToastView;
        this.reportApi = ApiFactory.create(ReportApi.class);
    }

    public ReportPresenterImpl(ReportApi reportApi, ProgressToastView progressToastView) {
        this.reportApi = reportApi;
        this.progressToastView = progressToastView;
    }

    @Override
    public void reportUser(int targetUid, int type, int funcType, String reportTypeId) {
        // All four arguments go to the API unchanged, with reportTypeId passed as a string.
        reportApi.reportUser(targetUid, type, funcType, reportTypeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportSubscriber(this));
    }
}
