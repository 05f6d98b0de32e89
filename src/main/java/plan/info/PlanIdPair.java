/*
 * Pairs a planId with a userPlanId in two public, reassignable int fields.
 */
package plan.info;

public class PlanIdPair {

    public int planId;
    public int userPlanId;
    public PlanIdPair(int planId, int userPlanId) {
        this.planId = planId;
        this.userPlanId = userPlanId;
    }
}
