package co.evterix.training.bean;

/**
 * A plan in a category list; totalMileage in metres, timeSpan in days.
 */
public class CategoryPlan {
    public int planId;
    public String planName;
    public String planDesc;
    public int runNum;
    public int timeSpan;
    public int totalMileage;
    public int trainingType;

    public int getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanDesc() {
        return planDesc;
    }

    public int getRunNum() {
        return runNum;
    }

    public int getTimeSpan() {
        return timeSpan;
    }

    public int getTotalMileage() {
        return totalMileage;
    }

    public int getTrainingType() {
        return trainingType;
    }
}
