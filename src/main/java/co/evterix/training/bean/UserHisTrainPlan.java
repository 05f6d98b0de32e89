/*
 * A plain holder for a past plan's name, image, status, percent done and start and end datelines.
 */
package co.evterix.training.bean;

/**
 * A plan the user followed before.
 */
public class UserHisTrainPlan {
    /**
     * planId has no getter, so it can only be read as a field.
     */
    public int planId;
    public String planName;
    public String planImg;
    public int status;
    public int finishPercent;
    public int trainStartDateline;
    public int trainEndDateline;

    public String getPlanName() {
        return planName;
    }

    public String getPlanImg() {
        return planImg;
    }

    public int getStatus() {
        return status;
    }

    public int getFinishPercent() {
        return finishPercent;
    }

    public int getTrainStartDateline() {
        return trainStartDateline;
    }

    public int getTrainEndDateline() {
        return trainEndDateline;
    }
}
