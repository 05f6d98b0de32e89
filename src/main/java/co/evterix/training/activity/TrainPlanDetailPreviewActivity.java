/*
 * Shows a read-only preview of one workout from a training plan and lets the user start the whole
 * plan from it. onCreate reads the plan id, start time, training days, list position and selected
 * detail ids from the launching intent. It then loads the plan, replaces its details with the ones
 * matching those ids, binds it through the base screen and pages to the given position. The start
 * button hands the plan to the presenter, and onPlanStart opens the detail screen for the new
 * plan, returns RESULT_OK and closes.
 */
package co.evterix.training.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.training.R;
import co.evterix.training.R2;
import co.evterix.training.bean.PlanDetail;
import co.evterix.training.bean.TrainPlan;

import app.progress.DialogMessenger;
import app.util2.TimeFormatter2;
import shared.runner.training.data.repository.TrainPlanRepository;
import shared.runner.training.presenter.TrainStartPresenter;
import shared.runner.training.presenter.TrainStartPresenterImpl;
import training.util.PlanDetailUtils;

import java.util.List;

/**
 * 训练-计划详情--预览
 */
public class TrainPlanDetailPreviewActivity extends TrainPlanDetailBaseActivity {

    /**
     * Created in onCreate with this activity as its view; onStartPlanClick depends on it, so it
     * must exist before the start button can be pressed.
     */
    public TrainStartPresenter presenter;

    public int planId;
    /**
     * Held in milliseconds: onStartPlanClick divides it by 1000 for the presenter, so 86400000 is
     * sent as 86400.
     */
    public long planStartTime;
    public String categoryName = "";
    public int[] trainDays;
    /**
     * The plan loaded in onCreate, already narrowed to the selected details; onStartPlanClick
     * reads its name again.
     */
    public TrainPlan plan3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.train_preview);
        // Preview mode hides the progress block and the regular plan button and shows only the
        // start button, all of which come from the base screen.
        layout_finish_percent.setVisibility(View.GONE);
        btn_train_plan.setVisibility(View.GONE);
        btn_train_start_plan_next.setVisibility(View.VISIBLE);

        TrainPlanRepository repository = new TrainPlanRepository();

        Bundle extras = getIntent().getExtras();
        // These keys match the extras that TrainStartPlanActivity's row click listener puts into
        // the intent.
        planId = extras.getInt("plan_id");
        planStartTime = extras.getLong("plan_start_time");
        categoryName = getIntent().getStringExtra("category_name");
        trainDays = extras.getIntArray("train_days");
        // List position of the tapped row; syncPage uses it so the preview opens on that workout.
        int position = extras.getInt("order");
        int[] planDetailIds = getIntent().getIntArrayExtra("plan_detail_ids");


        presenter = new TrainStartPresenterImpl(this, new DialogMessenger(this));

        plan3 = repository.getPlanById(planId);
        // The plan's own detail list is replaced by the one PlanDetailUtils builds from the ids,
        // so the pages follow the user's plan rather than the full catalogue.
        List<PlanDetail> planDetails = PlanDetailUtils.getPlanDetailsByIds(plan3, planDetailIds);
        plan3.setPlanDetails(planDetails);

        bindPlan(plan3, null, planStartTime);
        // Runs after bindPlan so that the page for this position already exists.
        syncPage(position);
    }


    @OnClick(R2.id.btn_train_start_plan_next)
    public void onStartPlanClick() {
        // The click time becomes the start time, while the chosen plan start is passed separately
        // as whole seconds.
        int startTime = TimeFormatter2.getCurrentTime();
        presenter.startPlan(planId, startTime, trainDays, ((int) (planStartTime / 1000)), plan3.getPlanName());
        // Records an analytics event that carries the plan name as a property.
        new AnalyticsManager.Builder()
                .property("计划名称", plan3.getPlanName())
                .buildTrack("训练-点击开始执行计划按钮");
    }

    @Override
    public void onPlanStart(int planId) {
        Intent intent = new Intent(getApplicationContext(), TrainPlanDetailActivity.class);
        intent.putExtra("plan_id", planId);
        intent.putExtra("plan_start_time", planStartTime);
        intent.putExtra("is_current_plan", true);
        intent.putExtra("is_new_plan", true);

        startActivity(intent);
        // RESULT_OK makes TrainStartPlanActivity finish as well, because its REQUEST_CODE_PREVIEW
        // result handler closes it on that code.
        setResult(Activity.RESULT_OK);
        finish();
    }

}
