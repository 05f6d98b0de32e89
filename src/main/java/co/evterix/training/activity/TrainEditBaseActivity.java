package co.evterix.training.activity;

import co.evterix.app.activity.base.AppCompactBaseActivity;

/**
 * Base of the plan screens. Once a plan has been started through TrainStartPresenter, the screen
 * opens that plan's detail.
 */
public class TrainEditBaseActivity extends AppCompactBaseActivity {

    /**
     * Called by TrainStartPresenter when the server has accepted the plan.
     */
    public void onPlanStart(int planId) {
        launchPlanDetail(planId);
    }

    /**
     * Opens the started plan; the screens that show one say where.
     */
    public void launchPlanDetail(int planId) {
    }
}
