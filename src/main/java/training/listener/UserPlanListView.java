/*
 * View contract that receives a list of UserHisTrainPlan entries and, separately, a single
 * UserTrainPlan.
 */
package training.listener;

import co.evterix.training.bean.UserHisTrainPlan;
import co.evterix.training.bean.UserTrainPlan;

import java.util.List;

public interface UserPlanListView {

    void onHisPlansLoaded(List<UserHisTrainPlan> plans);

    void onUserPlanLoaded(UserTrainPlan userPlan);
}
