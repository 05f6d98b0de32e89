/*
 * Fetches one training plan and writes it into TrainPlanRepository before the listener sees it, so
 * a screen opened from onTrainPlanLoaded can read the plan back by id. A progress indicator is
 * shown for the request and handed to ProgressSubscriber.
 */
package shared.runner.training.presenter;

import co.evterix.training.bean.TrainPlan;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import app.subscriber.ProgressSubscriber;
import shared.runner.training.data.repository.TrainPlanRepository;
import training.api.TrainingService;
import training.listener.TrainPlanListener;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Asks the training host for a plan, stores it in TrainPlanRepository and hands it to the
 * listener; a failed request reaches onTrainPlanError.
 */
public class PlanDetailsPresenterImpl implements PlanDetailsPresenter {
    private final TrainPlanListener listener;
    private final ProgressToastView progressView;
    private final TrainingService service = ApiFactory.create(TrainingService.class);
    private final TrainPlanRepository repository = new TrainPlanRepository();

    public PlanDetailsPresenterImpl(TrainPlanListener listener, ProgressToastView progressView) {
        this.listener = listener;
        this.progressView = progressView;
    }

    @Override
    public void getPlanDetails(int planId) {
        progressView.showProgress("", true);
        // doOnNext sits before observeOn, so the plan is saved on the thread the service emits on,
        // before delivery switches to the main thread.
        service.getPlanDetails(planId)
                .doOnNext(repository::savePlan)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<TrainPlan>(progressView) {
                    @Override
                    public void onError(Throwable e) {
                        // Keeps ProgressSubscriber's own error handling before the listener is
                        // told.
                        super.onError(e);
                        listener.onTrainPlanError();
                    }

                    @Override
                    public void onNext(TrainPlan trainPlan) {
                        listener.onTrainPlanLoaded(trainPlan);
                    }
                });
    }
}
