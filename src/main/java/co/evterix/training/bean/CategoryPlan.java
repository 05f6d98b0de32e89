package co.evterix.training.bean;

import java.util.List;

/**
 * A plan in a category list; totalMileage in metres, timeSpan in days; planWeekDays the days a
 * week that it trains, planIntro its introduction's lines.
 */
public class CategoryPlan {
    public int planId;
    public String planName;
    public String planDesc;
    public int runNum;
    public int timeSpan;
    public int totalMileage;
    public int trainingType;
    public int planWeekDays;
    public List<PlanIntro> planIntro;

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

    public int getPlanWeekDays() {
        return planWeekDays;
    }

    public List<PlanIntro> getPlanIntro() {
        return planIntro;
    }
}
