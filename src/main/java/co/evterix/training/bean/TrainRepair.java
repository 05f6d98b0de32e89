package co.evterix.training.bean;

/**
 * A plan day the user may make up.
 */
public class TrainRepair {
    public int userPlanId;
    public int userPlanDetailId;
}
