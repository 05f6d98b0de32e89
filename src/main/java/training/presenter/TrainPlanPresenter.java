/*
 * Exposes the user's current training plan to the TrainingService interface. init builds the cache
 * and repository and preloads the cached user plan with its TrainPlan. syncTraining then either
 * loads the user plan and its details through two chained callbacks or reuses the plans already
 * held. Both paths end by posting a PlanIdPair on the default EventBus. getTrainingsBetween reads
 * the cache and repository directly rather than the fields, and turns each user plan detail in a
 * millisecond range into a PublicDateTraining. init must run before any other method, because
 * every method that touches planCache dereferences it.
 */
package training.presenter;

import co.evterix.app.bean.PublicDateTraining;
import co.evterix.training.bean.PlanDetail;
import co.evterix.training.bean.TrainPlan;
import co.evterix.training.bean.UserTrainPlan;
import co.evterix.training.bean.UserTrainPlanDetail;

import app.core.base.middleware.BaseProvider;
import app.middleware.provider.TrainingService;
import app.progress.NoOpProgressView;
import plan.info.PlanIdPair;
import training.data.local.SportDataCache;
import training.listener.TrainPlanListener;
import training.listener.UserPlanCallback;
import shared.runner.training.presenter.PlanDetailsPresenterImpl;
import shared.runner.training.data.repository.TrainPlanRepository;
import training.repository.UserPlanRepository;
import training.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取训练计划数据
 */
public class TrainPlanPresenter extends BaseProvider implements TrainingService{

    /**
     * Set by init from the cache and replaced by syncTraining's callbacks. trainPlan is the
     * TrainPlan matching userPlan's plan id. Both are null after clearTraining or when no user
     * plan is cached.
     */
    public UserTrainPlan userPlan;
    public TrainPlan trainPlan;
    public SportDataCache planCache;
    public TrainPlanRepository planRepository;

    @Override
    public String getProviderKey() {
        return "training";
    }

    /**
     * Dropping both plans and clearing the synced flag means a later syncTraining takes the
     * loading branch only if isUserPlanReady reports false; otherwise it posts nothing while the
     * fields are null.
     */
    @Override
    public void clearTraining() {
        userPlan = null;
        trainPlan = null;
        planCache.setPlanSynced(false);
    }

    @Override
    public List<PublicDateTraining> getTrainingsBetween(long starttime, long endtime) {
        List<PublicDateTraining> trainings = new ArrayList<>();
        try {
            UserTrainPlan userTrianPlan = planCache.getUserPlan();
            // The plan's datelines are in seconds and the bounds in milliseconds, so they are
            // scaled by 1000; for example 86,400 s becomes 86,400,000 ms. A plan that ends before
            // starttime or starts after endtime yields an empty list.
            if (userTrianPlan == null
                    || userTrianPlan.getTrainStartDateline() * 1000L > endtime
                    || userTrianPlan.getTrainEndDateline() * 1000L < starttime) {
                return trainings;
            }
            TrainPlan trainPlan = planRepository.getPlanById(userTrianPlan.getPlanId());
            if (trainPlan == null) {
                return trainings;
            }
            List<UserTrainPlanDetail> userTrainPlanDetails = userTrianPlan.getUserPlanDetails();

            Map<Integer, PlanDetail> planDetailMap = trainPlan.getPlanDetailMap();
            for (UserTrainPlanDetail detail : userTrainPlanDetails) {
                long dateline = detail.getTrainDateline() * 1000L;
                // Both bounds are inclusive. A detail whose id is not in the plan's detail map is
                // skipped instead of failing the whole call.
                if (dateline < starttime || dateline > endtime) {
                    continue;
                }
                PlanDetail plandetail = planDetailMap.get(detail.getPlanDetailId());
                if (plandetail == null) {
                    continue;
                }
                trainings.add(new PublicDateTraining(dateline,
                        trainPlan.getPlanId(),
                        plandetail.getPlanDetailId(),
                        detail.getUserPlanDetailId(),
                        trainPlan.getPlanName(),
                        plandetail.getDetailName(),
                        plandetail.getDetailType(),
                        detail.isComplete()));
            }
        } catch (Exception e) {
            // Any exception during the lookup or the loop gives an empty list, so callers never
            // receive a partly filled result.
            e.printStackTrace();
            return new ArrayList<>();
        }
        return trainings;
    }

    /**
     * Truncates startTime to midnight of its local day by passing a day offset of zero and a zero
     * time to getTimeOfDay.
     */
    @Override
    public long getTrainingDayStart(long startTime) {
        return DateFormatUtils.getTimeOfDay(startTime, 0, 0, 0, 0);
    }

    /**
     * Returns the same value as getTrainingDayStart: midnight at the start of lastTime's local
     * day.
     */
    @Override
    public long getTrainingDayEnd(long lastTime) {
        return DateFormatUtils.getTimeOfDay(lastTime, 0, 0, 0, 0);
    }

    @Override
    public void syncTraining() {
        // When the cache reports no ready user plan, loading starts asynchronously and the
        // PlanIdPair is posted later from PlanDetailsListener. Otherwise the pair is posted at
        // once, but only when both fields are already set.
        if (planCache.isUserPlanReady() == false) {
            (new UserPlanRepository(new UserPlanLoadListener(), new NoOpProgressView())).getUserProceedTrainPlan();
        } else if (userPlan != null && trainPlan != null){
            EventBus.getDefault().post(new PlanIdPair(trainPlan.getPlanId(), userPlan.getUserPlanId()));
        }
    }


    @Override
    public void init() {
        planCache = new SportDataCache();
        planRepository = new TrainPlanRepository();
        userPlan = planCache.getUserPlan();
        if (userPlan != null) {
            // trainPlan stays null when the cache holds no user plan.
            trainPlan = planRepository.getPlanById(userPlan.getPlanId());
        }
    }

    /**
     * First step of the sync chain. It stores the loaded user plan, then requests that plan's
     * details, which arrive in PlanDetailsListener. The empty and error callbacks do nothing, so
     * the chain stops there, the synced flag stays unchanged and no event is posted.
     */
    private class UserPlanLoadListener implements UserPlanCallback {
        @Override
        public void onUserPlanEmpty() {

        }

        @Override
        public void onUserPlanLoaded(UserTrainPlan userTrain) {
            userPlan = userTrain;
            new PlanDetailsPresenterImpl(new PlanDetailsListener(), new NoOpProgressView())
                    .getPlanDetails(userTrain.getPlanId());
        }

        @Override
        public void onUserPlanError(Throwable throwable, UserTrainPlan oldTrain) {

        }
    }

    /**
     * Second step of the sync chain. It stores the TrainPlan and posts its id paired with the user
     * plan id. Only then does it mark the cache as synced, which relies on userPlan having been
     * set by UserPlanLoadListener first.
     */
    private class PlanDetailsListener implements TrainPlanListener{

        @Override
        public void onTrainPlanLoaded(TrainPlan trainPlan) {
            TrainPlanPresenter.this.trainPlan = trainPlan;
            EventBus.getDefault().post(new PlanIdPair(trainPlan.getPlanId(),
                    userPlan.getUserPlanId()));
            planCache.setPlanSynced(true);
        }

        @Override
        public void onTrainPlanError() {

        }
    }
}
