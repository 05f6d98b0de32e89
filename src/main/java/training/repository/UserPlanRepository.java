/*
 * Keeps SportDataCache in step with the server's view of the user's ongoing plan: a plan is
 * stored, and an empty answer erases the stored one. Each outcome goes to UserPlanCallback after
 * the cache is updated, and a progress indicator covers the request.
 */
package training.repository;

import co.evterix.training.bean.UserTrainPlan;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import app.subscriber.ProgressSubscriber;
import training.api.TrainPlanQueryService;
import training.data.local.SportDataCache;
import training.listener.UserPlanCallback;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Asks the training host for the plan the user follows now (getUserProceedTrainPlan) and keeps it
 * in SportDataCache. An empty answer reaches onUserPlanEmpty; a failed
 * request reaches onUserPlanError with the plan kept before.
 */
public class UserPlanRepository {
    private final UserPlanCallback callback;
    private final ProgressToastView progressView;
    private final TrainPlanQueryService service = ApiFactory.create(TrainPlanQueryService.class);
    private final SportDataCache cache = new SportDataCache();

    public UserPlanRepository(UserPlanCallback callback, ProgressToastView progressView) {
        this.callback = callback;
        this.progressView = progressView;
    }

    public void getUserProceedTrainPlan() {
        progressView.showProgress("", true);
        service.getUserProceedTrainPlan()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<UserTrainPlan>(progressView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The plan stored by an earlier load is passed, or null if none was
                        // stored, so the screen can still show something offline.
                        callback.onUserPlanError(e, cache.getUserPlan());
                    }

                    @Override
                    public void onNext(UserTrainPlan userPlan) {
                        if (userPlan == null) {
                            // The cache is cleared before the callback, so code reacting to
                            // onUserPlanEmpty already finds no stored plan.
                            cache.saveUserPlan(null);
                            callback.onUserPlanEmpty();
                        } else {
                            cache.saveUserPlan(userPlan);
                            callback.onUserPlanLoaded(userPlan);
                        }
                    }
                });
    }
}
