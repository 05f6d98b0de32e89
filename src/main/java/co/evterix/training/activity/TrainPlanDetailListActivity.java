/*
 * Previews a chosen subset of a plan's days. onCreate loads the plan by id from
 * TrainPlanRepository, keeps only the details selected by the "plan_detail_ids" extra, and shows
 * them. Tapping a day returns its order to the caller with RESULT_OK. launchPlanDetail instead
 * opens TrainPlanDetailActivity for the plan and then finishes.
 */
package co.evterix.training.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import co.evterix.training.adapter.PlanDetailsAdapter;
import co.evterix.training.bean.PlanDetail;
import co.evterix.training.bean.TrainPlan;

import training.util.PlanDetailUtils;
import shared.runner.training.data.repository.TrainPlanRepository;

/**
 * Description: 训练计划预览页
 */
public class TrainPlanDetailListActivity extends TrainPlanDetailBaseListActivity {

    /**
     * startTime comes from the extra read in the base onCreate. RESULT_OK is set without data
     * before finishing, so the caller can tell this path apart from a day tap, which carries
     * "order".
     */
    @Override
    public void launchPlanDetail(int planId) {
        Intent intent = new Intent(getApplicationContext(), TrainPlanDetailActivity.class);
        intent.putExtra("plan_id", planId);
        intent.putExtra("plan_start_time", startTime);
        intent.putExtra("is_current_plan", true);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int[] ids = getIntent().getIntArrayExtra("plan_detail_ids");
        int planId = getIntent().getIntExtra("plan_id", 0);
        TrainPlanRepository loader = new TrainPlanRepository();
        TrainPlan planWrapper = loader.getPlanById(planId);
        // If no plan matches the id, the list and header stay empty. The click listener is still
        // attached below.
        if (planWrapper != null) {
            planWrapper.setPlanDetails(PlanDetailUtils.getPlanDetailsByIds(planWrapper, ids));
            showPlan(planWrapper);
        }
        detailsAdapter.setOnItemClickListener(new PlanItemClickListener());
    }

    public class PlanItemClickListener implements PlanDetailsAdapter.OnItemClickListener {

        private PlanItemClickListener() {}

        @Override
        public void onItemClick(View view, int order, PlanDetail content) {
            Intent data = new Intent();
            data.putExtra("order", order);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
