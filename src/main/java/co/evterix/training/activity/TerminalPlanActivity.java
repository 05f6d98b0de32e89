/*
 * Builds the give-up screen in code from launch extras: a vertical column of three text lines and
 * the give-up button. The button sends user_plan_id to TrainPlanActionService.terminateTrainPlan
 * while a progress dialog is shown. The reply is handled on the main thread.
 */
package co.evterix.training.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.training.R;

import app.api.misc.ApiFactory;
import app.progress.DialogMessenger;
import app.subscriber.ProgressSubscriber;
import app.util2.DistanceUtils;
import training.api.TrainPlanActionService;
import training.data.local.SportDataCache;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Giving up the plan the user follows: the plan's name, what it is and how far the user came; the
 * button ends it on the training host (terminateTrainPlan), forgets it on the phone and answers
 * the plan screen with RESULT_OK.
 */
public class TerminalPlanActivity extends AppCompactBaseActivity {
    private final TrainPlanActionService service = ApiFactory.create(TrainPlanActionService.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(getIntent().getStringExtra("train_plan_name"));
        content.addView(name);
        TextView about = new TextView(this);
        about.setText(getIntent().getStringExtra("train_plan_content"));
        content.addView(about);
        TextView progress = new TextView(this);
        // Missing extras count as 0; a finish_percent of 40 starts the line with "40%" before the
        // formatted distance.
        progress.setText(getIntent().getIntExtra("finish_percent", 0) + "%  "
                + DistanceUtils.formatDistance(getIntent().getIntExtra("train_distance", 0)) + " km");
        content.addView(progress);
        Button giveUp = new Button(this);
        giveUp.setId(R.id.btn_train_plan);
        giveUp.setText(R.string.train_detail_give_up);
        // The plan id is read from the intent at click time, and is 0 if it was not passed.
        giveUp.setOnClickListener(v -> terminate(getIntent().getIntExtra("user_plan_id", 0)));
        content.addView(giveUp);
        setContentView(content);
        setTitle(R.string.train_detail_give_up);
    }

    private void terminate(int userPlanId) {
        DialogMessenger messenger = new DialogMessenger(this);
        messenger.showProgress("", false);
        // Results are observed on the main thread, where the cache and the activity are touched.
        service.terminateTrainPlan(userPlanId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Integer>(messenger) {
                    @Override
                    public void onNext(Integer userPlanHisId) {
                        // Only a reply clears the cached plan and closes the screen with
                        // RESULT_OK; nothing in this class does so on failure.
                        new SportDataCache().saveUserPlan(null);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
