package app.core.training.presenter;

import co.evterix.training.bean.TrainRepair;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import app.subscriber.ProgressSubscriber;
import shared.runner.training.presenter.TrainStartPresenterImpl;
import training.api.TrainPlanQueryService;
import training.data.local.SportDataCache;
import training.listener.SimpleActionListener;

import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The day being made up is asked of the training host (getUserRepairTrainPlan) and kept in
 * SportDataCache, where the plan's pages read it as they are drawn. Making up a day books it until the end of
 * today (repairUserTrainPlanDetail); once the server accepts, the view goes on to run it
 * (onComplete).
 */
public class RepairPresenterImpl implements RepairPresenter {
    private final SimpleActionListener view;
    private final ProgressToastView progressView;
    private final TrainPlanQueryService service = ApiFactory.create(TrainPlanQueryService.class);
    private final SportDataCache cache = new SportDataCache();

    public RepairPresenterImpl(SimpleActionListener view, ProgressToastView progressView) {
        this.view = view;
        this.progressView = progressView;
    }

    @Override
    public void getUserRepairTrainPlan() {
        service.getUserRepairTrainPlan()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<TrainRepair>(null) {
                    @Override
                    public void onNext(TrainRepair repair) {
                        cache.saveRepair(repair);
                    }
                });
    }

    @Override
    public void repairPlan(int userPlanDetailId) {
        progressView.showProgress("", false);
        Calendar endOfToday = Calendar.getInstance();
        endOfToday.set(Calendar.HOUR_OF_DAY, 23);
        endOfToday.set(Calendar.MINUTE, 59);
        endOfToday.set(Calendar.SECOND, 59);
        int repairEndDateline = (int) (endOfToday.getTimeInMillis() / 1000);
        service.repairUserTrainPlanDetail(userPlanDetailId,
                TrainStartPresenterImpl.timeZone(repairEndDateline), repairEndDateline)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(progressView) {
                    @Override
                    public void onNext(String msg) {
                        TrainRepair repair = new TrainRepair();
                        repair.userPlanDetailId = userPlanDetailId;
                        cache.saveRepair(repair);
                        view.onComplete();
                    }
                });
    }
}
