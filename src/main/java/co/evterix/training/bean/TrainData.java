package co.evterix.training.bean;

/**
 * One day of the user's plan with the plan's day, as the calendar and the home page show it.
 */
public class TrainData {
    public PlanDetail planDetail;
    public UserTrainPlanDetail userTrainPlanDetail;
    public String planName;
    public String planImg;

    public PlanDetail getPlanDetail() {
        return planDetail;
    }

    public UserTrainPlanDetail getUserTrainPlanDetail() {
        return userTrainPlanDetail;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanImg() {
        return planImg;
    }
}
