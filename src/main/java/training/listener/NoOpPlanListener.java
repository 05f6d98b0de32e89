/*
 * Implements each of the six PlanOperationListener callbacks with an empty body. Passing this
 * instance therefore turns every plan, plan-detail and HisPlan notification into a no-op, and
 * every id argument is ignored.
 */
package training.listener;

public class NoOpPlanListener implements PlanOperationListener{
    @Override
    public void onPlanClick(int planId) {

    }

    @Override
    public void onHisPlanRemoved(int userplanHisId) {

    }

    @Override
    public void onHisPlanChanged(int userplanHisId) {

    }

    @Override
    public void onUserPlanStart(int userPlanId) {

    }

    @Override
    public void onPlanDetailClick(int planDetailId) {

    }

    @Override
    public void onPlanDetailRemoved(int planDetailId) {

    }
}
