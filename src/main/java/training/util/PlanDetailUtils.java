/*
 * Builds an ordered list of PlanDetail objects from plan detail ids, resolving each id against the
 * TrainPlan's detail map. Id 0 is special and becomes a fresh copy of the plan's rest detail. Each
 * result's day order is set to its position in the id array.
 */
package training.util;

import co.evterix.training.bean.PlanDetail;
import co.evterix.training.bean.TrainPlan;
import co.evterix.training.bean.UserTrainPlan;

import app.util2.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlanDetailUtils {

    /**
     * The ids are read from the field named "planDetailId" of each user plan detail, so renaming
     * that field breaks this lookup.
     */
    public static List<PlanDetail> getPlanDetailsForUserPlan(TrainPlan trainPlan, UserTrainPlan userTrainPlan) {
        int[] planDetailIds = ListUtils.toIntArray(
                ListUtils.getFieldValues(userTrainPlan.getUserPlanDetails(), "planDetailId", int.class));
        return getPlanDetailsByIds(trainPlan, planDetailIds);
    }

    public static List<PlanDetail> getPlanDetailsByIds(TrainPlan trainPlan, int[] planDetailIds) {
        List<PlanDetail> detailList = new ArrayList<>();
        Map<Integer, PlanDetail> planDetailMap = trainPlan.getPlanDetailMap();
        PlanDetail restPlanDetail = trainPlan.getRestPlanDetail();
        for (int i = 0; i < planDetailIds.length; ++i) {
            int planDetailId = planDetailIds[i];
            PlanDetail detail = null;
            // Each 0 id gets its own new copy of the rest detail, so changing one rest entry's day
            // order does not touch the others or the plan's rest detail.
            if (planDetailId == 0) {
                detail = new PlanDetail(restPlanDetail);
                detail.setPlanDetailId(0);
                detail.setDetailDayOrder(0);
            } else {
                detail = planDetailMap.get(planDetailId);
            }
            // The day order is the array index. For ids [5, 0, 7] the orders are 0, 1 and 2. If an
            // id repeats, the same map entry is added twice and keeps the later index as its day
            // order.
            detail.setDetailDayOrder(i);
            detailList.add(detail);
        }
        return detailList;
    }


}
