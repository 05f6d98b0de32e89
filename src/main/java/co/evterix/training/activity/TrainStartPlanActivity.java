/*
 * Lists a plan's workouts for the chosen training days and start time and lets the user start the
 * plan. onCreate reads the category and days, disables the start button and asks the details
 * presenter for the plan. onTrainPlanLoaded keeps the plan and asks the start presenter for the
 * user's plan, built from the days and the start time in seconds. onUserPlanLoaded collects the
 * planDetailId values, narrows the plan to those details, shows it and enables start. Tapping a
 * row opens the preview; a RESULT_OK from it, or onPlanStart, closes this screen with RESULT_OK.
 */
package co.evterix.training.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import co.evterix.training.R2;
import co.evterix.training.adapter.PlanDetailsAdapter;
import co.evterix.training.bean.PlanDetail;
import co.evterix.training.bean.TrainPlan;
import co.evterix.training.bean.UserTrainPlan;

import app.progress.DialogMessenger;
import app.progress.ProgressToastView;
import app.util2.ListUtils;
import app.util2.TimeFormatter2;
import training.listener.TrainPlanListener;
import training.listener.UserPlanCallback;
import shared.runner.training.presenter.PlanDetailsPresenter;
import shared.runner.training.presenter.PlanDetailsPresenterImpl;
import shared.runner.training.presenter.StartPlanPresenter;
import shared.runner.training.presenter.StartPlanPresenterImpl;
import shared.runner.training.presenter.TrainStartPresenter;
import shared.runner.training.presenter.TrainStartPresenterImpl;
import training.util.PlanDetailUtils;

import java.util.List;

public class TrainStartPlanActivity extends TrainPlanDetailBaseListActivity implements TrainPlanListener, UserPlanCallback {

    public TrainStartPresenter presenter;
    /**
     * One DialogMessenger shared by all three presenters.
     */
    public ProgressToastView planView;

    public PlanDetailsPresenter detailsPresenter;
    public StartPlanPresenter startPresenter;
    public TrainPlan plan;

    public String categoryName = "";
    /**
     * Set in onUserPlanLoaded and sent to the preview, so the preview shows the same details as
     * this list.
     */
    public int[] planDetailIds;
    /**
     * The 0/1 weekday flags from the weekday picker.
     */
    public int[] trainDays;

    public static final int REQUEST_CODE_PREVIEW = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        categoryName = extras.getString("category_name");
        trainDays = extras.getIntArray("train_days");

        btn_train_start_plan_next.setVisibility(View.VISIBLE);
        // Stays disabled until onUserPlanLoaded has set plan and its details, so the click handler
        // has a plan whose name it can read.
        btn_train_start_plan_next.setEnabled(false);
        detailsAdapter.setOnItemClickListener(new PlanItemClickListener());

        planView = new DialogMessenger(this);
        // The cast is needed because this presenter's constructor takes a DialogMessenger, while
        // the field is typed as ProgressToastView.
        presenter = new TrainStartPresenterImpl(this, (DialogMessenger) planView);

        detailsPresenter = new PlanDetailsPresenterImpl(this, planView);
        detailsPresenter.getPlanDetails(planId);
    }

    @OnClick(R2.id.btn_train_start_plan_next)
    public void onStartPlanClick() {
        int startTime = TimeFormatter2.getCurrentTime();
        // The inherited startTime is in milliseconds and goes out as whole seconds; the click time
        // becomes the start moment.
        presenter.startPlan(planId, startTime, trainDays, ((int) (this.startTime / 1000)), plan.getPlanName());
    }

    @Override
    public void onTrainPlanLoaded(TrainPlan trainPlan) {
        this.plan = trainPlan;
        startPresenter = new StartPlanPresenterImpl(this, planView);
        // The user plan is requested only after the plan itself has loaded, because
        // onUserPlanLoaded filters that stored plan.
        startPresenter.getUserPlan(planId, trainDays, ((int) (this.startTime / 1000)));
    }

    @Override
    public void onTrainPlanError() {

    }

    @Override
    public void onUserPlanLoaded(UserTrainPlan userTrain) {
        // Pulls the planDetailId field out of every user plan detail into an int array.
        planDetailIds = ListUtils.toIntArray(ListUtils.extractField(userTrain.getUserPlanDetails(), "planDetailId", int.class));

        List<PlanDetail> planDetails = PlanDetailUtils.getPlanDetailsByIds(plan, planDetailIds);
        plan.setPlanDetails(planDetails);
        showPlan(plan);

        btn_train_start_plan_next.setEnabled(true);
    }

    @Override
    public void onUserPlanError(Throwable e, UserTrainPlan userTrainPlanInDB) {

    }

    @Override
    public void onUserPlanEmpty() {

    }

    @Override
    public void onPlanStart(int planId) {
        Intent intent = new Intent(getApplicationContext(), TrainPlanDetailActivity.class);
        intent.putExtra("plan_id", planId);
        intent.putExtra("plan_start_time", startTime);
        intent.putExtra("is_current_plan", true);
        intent.putExtra("is_new_plan", true);

        startActivity(intent);
        // RESULT_OK tells TrainSelectWeekDaysActivity to finish as well, so the user returns past
        // the setup screens.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Opens the preview for the tapped row, passing the same plan id, start time, category, detail
     * ids and days that this screen uses.
     */
    public class PlanItemClickListener implements PlanDetailsAdapter.OnItemClickListener {

        private PlanItemClickListener() {
        }

        @Override
        public void onItemClick(View v, int position, PlanDetail planDetail) {
            Intent intent = new Intent(v.getContext(), TrainPlanDetailPreviewActivity.class);
            intent.putExtra("plan_id", planId);
            intent.putExtra("plan_start_time", startTime);
            intent.putExtra("category_name", categoryName);
            // The preview reads this as "order" and pages to that position.
            intent.putExtra("order", position);
            intent.putExtra("plan_detail_ids", planDetailIds);
            intent.putExtra("train_days", trainDays);

            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_PREVIEW) {
            // The preview returns RESULT_OK after starting the plan, so this screen passes the
            // same result back up and closes.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

}
