/*
 * Tells the server that a strength day of the plan is done, showing progress while the call runs.
 * On success it reports to whichever listener the constructor was given: a PlanOperationListener
 * hears the day's id, otherwise the DataChangeListener is told to reload the plan whose id the
 * local SportDataCache holds. Each constructor sets one of the two listeners and leaves the other
 * null, so only one path ever runs.
 */
package app.core.training.presenter;

import co.evterix.training.bean.UserTrainPlan;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import app.subscriber.ProgressSubscriber;
import app.training.presenter.TrainPlanPresenter;
import training.api.TrainPlanActionService;
import training.data.local.SportDataCache;
import training.listener.DataChangeListener;
import training.listener.PlanOperationListener;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Tells the training host that a plan day is done (finishUserTrainPlanDetail). Once it is
 * accepted, the plan screen reloads the user's plan (onUserPlanRefresh) and the calendar is told
 * which day it was (onPlanDetailClick).
 */
public class StrengthPresenterImpl implements StrengthPresenter, TrainPlanPresenter {
    private final DataChangeListener view;
    private final PlanOperationListener planListener;
    private final ProgressToastView progressView;
    private final TrainPlanActionService service = ApiFactory.create(TrainPlanActionService.class);

    public StrengthPresenterImpl(DataChangeListener view, ProgressToastView progressView) {
        this.view = view;
        this.planListener = null;
        this.progressView = progressView;
    }

    public StrengthPresenterImpl(PlanOperationListener planListener, ProgressToastView progressView) {
        this.view = null;
        this.planListener = planListener;
        this.progressView = progressView;
    }

    @Override
    public void finishStrength(final int userPlanDetailId) {
        progressView.showProgress("", false);
        service.finishUserTrainPlanDetail(userPlanDetailId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(progressView) {
                    @Override
                    public void onNext(String msg) {
                        // This branch has to return: an instance built with a
                        // PlanOperationListener has a null view, so falling through would throw.
                        if (planListener != null) {
                            planListener.onPlanDetailClick(userPlanDetailId);
                            return;
                        }
                        // A fresh SportDataCache reads the plan kept on the phone; with no plan
                        // stored, the refresh is asked for plan id 0.
                        UserTrainPlan userPlan = new SportDataCache().getUserPlan();
                        view.onUserPlanRefresh(userPlan == null ? 0 : userPlan.getUserPlanId());
                    }
                });
    }

    @Override
    public void finishPlanDetail(int userPlanDetailId) {
        // The TrainPlanPresenter entry point, sending the same request as finishStrength.
        finishStrength(userPlanDetailId);
    }
}
