/*
 * A flat holder for one day of the user's plan, ready to show. Every field is public and has a
 * getter, but finish is the only one with a setter.
 */
package co.evterix.training.bean;

/**
 * A day of the user's plan as the calendar dialog shows it.
 */
public class TrainDetailPlanData {
    public int userPlanDetailId;
    public String detailName;
    public String detailDesc;
    public String trainPlanImg;
    public int trainType;
    public int trainDateline;
    public int meter;
    public int seconds;
    public int year;
    public int month;
    /**
     * Both flags are false until they are set.
     */
    public boolean finish;
    public boolean today;

    public int getUserPlanDetailId() {
        return userPlanDetailId;
    }

    public String getDetailName() {
        return detailName;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public String getTrainPlanImg() {
        return trainPlanImg;
    }

    public int getTrainType() {
        return trainType;
    }

    public int getTrainDateline() {
        return trainDateline;
    }

    public int getMeter() {
        return meter;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public boolean isFinish() {
        return finish;
    }

    /**
     * This is the only setter, so a day that is already listed can be marked done in place without
     * building a new object.
     */
    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isToday() {
        return today;
    }
}
