package co.evterix.training.bean;

/**
 * One day of the user's plan: its date (Unix seconds), the plan's day and whether it is done
 * (detailStatus 1).
 */
public class UserTrainPlanDetail {
    public int userPlanDetailId;
    public int planDetailId;
    public int detailDayOrder;
    public int detailStatus;
    public int trainDateline;
    public int runMeter;

    public int getUserPlanDetailId() {
        return userPlanDetailId;
    }

    public int getPlanDetailId() {
        return planDetailId;
    }

    public int getDetailDayOrder() {
        return detailDayOrder;
    }

    public int getDetailStatus() {
        return detailStatus;
    }

    public int getTrainDateline() {
        return trainDateline;
    }

    public int getRunMeter() {
        return runMeter;
    }

    public boolean isComplete() {
        return detailStatus == 1;
    }
}
