/*
 * Callback contract that delivers a loaded TrainPlan or reports an error without details.
 */
package training.listener;

import co.evterix.training.bean.TrainPlan;

public interface TrainPlanListener {

    void onTrainPlanLoaded(TrainPlan trainPlan);

    void onTrainPlanError();
}
