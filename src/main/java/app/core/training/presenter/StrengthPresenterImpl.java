package app.core.training.presenter;

import co.evterix.training.bean.UserTrainPlan;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import app.subscriber.ProgressSubscriber;
import training.api.TrainPlanActionService;
import training.data.local.SportDataCache;
import training.listener.DataChangeListener;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Tells the training host that a strength day is done (finishUserTrainPlanDetail); once it is
 * accepted, the view reloads the user's plan (onUserPlanRefresh).
 */
public class StrengthPresenterImpl implements StrengthPresenter {
    private final DataChangeListener view;
    private final ProgressToastView progressView;
    private final TrainPlanActionService service = ApiFactory.create(TrainPlanActionService.class);

    public StrengthPresenterImpl(DataChangeListener view, ProgressToastView progressView) {
        this.view = view;
        this.progressView = progressView;
    }

    @Override
    public void finishStrength(int userPlanDetailId) {
        progressView.showProgress("", false);
        service.finishUserTrainPlanDetail(userPlanDetailId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(progressView) {
                    @Override
                    public void onNext(String msg) {
                        UserTrainPlan userPlan = new SportDataCache().getUserPlan();
                        view.onUserPlanRefresh(userPlan == null ? 0 : userPlan.getUserPlanId());
                    }
                });
    }
}
