/*
 * Holds a plan's header values, its rest-day template and its ordered days. getPlanDetailMap gives
 * a lookup by planDetailId over the current list, and setPlanDetails can swap the whole list.
 */
package co.evterix.training.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A training plan: its days (planDetails, by planDetailId in getPlanDetailMap) and the rest-day
 * template; totalMileage in metres.
 */
public class TrainPlan {
    public int planId;
    public String planName;
    public String planImg;
    public String planBg;
    public String planContent;
    public int totalMileage;
    public PlanDetail restPlanDetail;
    /**
     * The list starts empty, so getPlanDetailMap works on a new plan. A null passed to
     * setPlanDetails makes getPlanDetailMap throw.
     */
    public List<PlanDetail> planDetails = new ArrayList<>();

    public int getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanImg() {
        return planImg;
    }

    public String getPlanBg() {
        return planBg;
    }

    public String getPlanContent() {
        return planContent;
    }

    public int getTotalMileage() {
        return totalMileage;
    }

    public PlanDetail getRestPlanDetail() {
        return restPlanDetail;
    }

    public List<PlanDetail> getPlanDetails() {
        return planDetails;
    }

    public void setPlanDetails(List<PlanDetail> planDetails) {
        this.planDetails = planDetails;
    }

    public Map<Integer, PlanDetail> getPlanDetailMap() {
        // The map is built again on each call, so it reflects the list's current contents and is
        // never cached. When two days share a planDetailId, the later one in the list replaces the
        // earlier one; for example, two rest days with id 0 leave a single entry.
        Map<Integer, PlanDetail> map = new HashMap<>();
        for (PlanDetail detail : planDetails) {
            map.put(detail.getPlanDetailId(), detail);
        }
        return map;
    }
}
