package app.training.presenter;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import app.subscriber.ProgressSubscriber;
import training.api.TrainPlanActionService;
import training.listener.PlanOperationListener;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Runs a plan day's actions on the training host and tells the listener.
 */
public class TrainPlanPresenterImpl implements TrainPlanPresenter {
    private final PlanOperationListener listener;
    private final ProgressToastView progressView;
    private final TrainPlanActionService service = ApiFactory.create(TrainPlanActionService.class);

    public TrainPlanPresenterImpl(PlanOperationListener listener, ProgressToastView progressView) {
        this.listener = listener;
        this.progressView = progressView;
    }

    @Override
    public void finishPlanDetail(final int userPlanDetailId) {
        progressView.showProgress("", false);
        service.finishUserTrainPlanDetail(userPlanDetailId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(progressView) {
                    @Override
                    public void onNext(String msg) {
                        listener.onPlanDetailClick(userPlanDetailId);
                    }
                });
    }
}
