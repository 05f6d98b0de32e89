/*
 * Holds one training day and cannot be changed: the constructor takes eight values in field order,
 * and the getters return them unchanged.
 */
package co.evterix.app.bean;

/**
 * One day of a training plan as the home calendar shows it.
 */
public class PublicDateTraining {
    /**
     * A long timestamp for the day. Nothing here converts it, so its unit is whatever the caller
     * passed in.
     */
    private final long dateline;
    private final int planId;
    /**
     * planDetailId and userPlanDetailId are neighbouring int parameters of the constructor, so
     * passing them in the wrong order still compiles.
     */
    private final int planDetailId;
    private final int userPlanDetailId;
    private final String planName;
    private final String detailName;
    private final int detailType;
    /**
     * Fixed when the object is built, so a day finished later needs a new object.
     */
    private final boolean completed;

    public PublicDateTraining(long dateline, int planId, int planDetailId, int userPlanDetailId, String planName,
                              String detailName, int detailType, boolean completed) {
        this.dateline = dateline;
        this.planId = planId;
        this.planDetailId = planDetailId;
        this.userPlanDetailId = userPlanDetailId;
        this.planName = planName;
        this.detailName = detailName;
        this.detailType = detailType;
        this.completed = completed;
    }

    public long getDateline() { return dateline; }
    public int getPlanId() { return planId; }
    public int getPlanDetailId() { return planDetailId; }
    public int getUserPlanDetailId() { return userPlanDetailId; }
    public String getPlanName() { return planName; }
    public String getDetailName() { return detailName; }
    public int getDetailType() { return detailType; }
    public boolean isCompleted() { return completed; }
}
