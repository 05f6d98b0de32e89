package co.evterix.training.helper;

import co.evterix.training.bean.PlanDetail;
import co.evterix.training.bean.TrainData;
import co.evterix.training.bean.UserTrainPlanDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds what the plan screens show from a plan and the user's progress in it.
 */
public class TrainHelper {

    /**
     * One TrainData a day of the plan, in the plan's order; each day carries the user's detail of
     * the same planDetailId, or none when the user has not joined the plan.
     */
    public static List<TrainData> createTrainDatas(String planName, List<PlanDetail> planDetails,
                                                   List<UserTrainPlanDetail> userDetails) {
        List<TrainData> trainDatas = new ArrayList<>();
        for (PlanDetail planDetail : planDetails) {
            TrainData data = new TrainData();
            data.planName = planName;
            data.planDetail = planDetail;
            for (UserTrainPlanDetail userDetail : userDetails) {
                if (userDetail.getPlanDetailId() == planDetail.getPlanDetailId()) {
                    data.userTrainPlanDetail = userDetail;
                    break;
                }
            }
            trainDatas.add(data);
        }
        return trainDatas;
    }
}
