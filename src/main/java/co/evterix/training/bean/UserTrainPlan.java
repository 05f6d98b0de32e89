package co.evterix.training.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The plan a user follows: its days from trainStartDateline to trainEndDateline (Unix seconds), and
 * the progress (finishPercent, runMileage in metres, doTrainNum days done).
 */
public class UserTrainPlan {
    public int userPlanId;
    public int planId;
    public int status;
    public int timeSpan;
    public int trainStartDateline;
    public int trainEndDateline;
    public int finishPercent;
    public int runMileage;
    public int doTrainNum;
    public List<UserTrainPlanDetail> userPlanDetails = new ArrayList<>();

    public int getUserPlanId() {
        return userPlanId;
    }

    public int getPlanId() {
        return planId;
    }

    public int getStatus() {
        return status;
    }

    public int getTimeSpan() {
        return timeSpan;
    }

    public int getTrainStartDateline() {
        return trainStartDateline;
    }

    public int getTrainEndDateline() {
        return trainEndDateline;
    }

    public int getFinishPercent() {
        return finishPercent;
    }

    public int getRunMileage() {
        return runMileage;
    }

    public int getDoTrainNum() {
        return doTrainNum;
    }

    public List<UserTrainPlanDetail> getUserPlanDetails() {
        return userPlanDetails;
    }

    /** The position of the plan day in the user's days, or -1. */
    public int getDetailOrder(int planDetailId) {
        for (int i = 0; i < userPlanDetails.size(); i++) {
            if (userPlanDetails.get(i).getPlanDetailId() == planDetailId) {
                return i;
            }
        }
        return -1;
    }
}
