/*
 * Previews how a plan would be laid out on the chosen weekdays, using TrainStartPresenterImpl's
 * helpers to encode the timezone and days just as the actual join does. Nothing is stored, and the
 * result goes to UserPlanCallback.
 */
package shared.runner.training.presenter;

import co.evterix.training.bean.UserTrainPlan;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import app.subscriber.ProgressSubscriber;
import training.api.TrainPlanQueryService;
import training.listener.UserPlanCallback;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Asks the training host how the plan falls on the chosen days (showUserTrainPlanScheduling).
 */
public class StartPlanPresenterImpl implements StartPlanPresenter {
    private final UserPlanCallback callback;
    private final ProgressToastView progressView;
    private final TrainPlanQueryService service = ApiFactory.create(TrainPlanQueryService.class);

    public StartPlanPresenterImpl(UserPlanCallback callback, ProgressToastView progressView) {
        this.callback = callback;
        this.progressView = progressView;
    }

    @Override
    public void getUserPlan(int planId, int[] trainDays, int trainStartDateline) {
        progressView.showProgress("", true);
        // The offset is taken at the start day rather than now. For example, a start in UTC+8
        // sends 8, and Monday, Wednesday, Friday and Sunday, {1,0,1,0,1,0,1}, send "1,3,5,0".
        service.getUserTrainPlanScheduling(planId, TrainStartPresenterImpl.timeZone(trainStartDateline),
                TrainStartPresenterImpl.joinDays(trainDays), trainStartDateline)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<UserTrainPlan>(progressView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // There is no earlier plan to fall back on here, so the callback gets null
                        // as its second argument.
                        callback.onUserPlanError(e, null);
                    }

                    @Override
                    public void onNext(UserTrainPlan userTrainPlan) {
                        // A null answer means the server produced no schedule, which is kept apart
                        // from a failure.
                        if (userTrainPlan == null) {
                            callback.onUserPlanEmpty();
                        } else {
                            callback.onUserPlanLoaded(userTrainPlan);
                        }
                    }
                });
    }
}
