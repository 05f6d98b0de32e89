/*
 * Callback contract carrying int ids for plan clicks, HisPlan removal and change, user plan start,
 * and plan-detail click and removal.
 */
package training.listener;

public interface PlanOperationListener {

    void onPlanClick(int planId);

    void onHisPlanRemoved(int userplanHisId);

    void onHisPlanChanged(int userplanHisId);

    void onUserPlanStart(int userPlanId);

    void onPlanDetailClick(int planDetailId);

    void onPlanDetailRemoved(int planDetailId);
}
