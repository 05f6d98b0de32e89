/*
 * Callback contract for a loaded UserTrainPlan, an error with its Throwable and the previous plan,
 * or an empty result.
 */
package training.listener;

import co.evterix.training.bean.UserTrainPlan;

public interface UserPlanCallback {
    void onUserPlanLoaded(UserTrainPlan userTrain);

    void onUserPlanError(Throwable tr, UserTrainPlan oldTrain);

    void onUserPlanEmpty();
}
