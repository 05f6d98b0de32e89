/*
 * Fills a task card for a training plan and reacts to its button according to the plan's detail
 * type. bind stores the plan and redraws the card: the plan image or a hidden logo, the plan name
 * or a default title, and the detail name. The button's label follows the detail status and its
 * visibility follows the plan type. Tapping the card opens the training categories route; tapping
 * the button, after the func_run privacy check, starts a training run for type 1 or opens that
 * same route for type 3.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.middleware.R;
import co.evterix.training.bean.TrainData;

import com.grouter.GRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.middleware.provider.ProviderRegistry;
import app.util2.ImageLoader;

public class TrainTaskVH extends BaseTaskVH {

    public TrainTaskVH(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Set by bind. updateViews reads its plan detail and user plan detail without null checks, so
     * both must be present when binding.
     */
    private TrainData trainData;

    // Without plan details the type falls back to 2, which hides the run button
    private int getPlanType() {
        if (this.trainData == null) {
            return 2;
        }
        if (this.trainData.getPlanDetail() == null) {
            return 2;
        }
        return this.trainData.getPlanDetail().getDetailType();
    }


    private void updateViews() {
        iv_train_logo.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the color logo's space in the layout while the plan
        // image shows.
        cv_logo.setVisibility(View.INVISIBLE);
        String planImg = this.trainData.getPlanImg();
        if (!TextUtils.isEmpty(planImg)) {
            ImageLoader.loadImage(planImg, iv_train_logo);
            iv_train_logo.setVisibility(View.VISIBLE);
        } else {
            iv_train_logo.setVisibility(View.INVISIBLE);
        }

        String planName = this.trainData.getPlanName();
        if (!TextUtils.isEmpty(planName)) {
            tvTitle.setText(planName);
        } else {
            tvTitle.setText(R.string.mid_training_plans);
        }
        tvContent.setText(this.trainData.getPlanDetail().getDetailName());
        // Detail status 1 disables the button with the completed label; any other value enables
        // and highlights it.
        if (this.trainData.getUserTrainPlanDetail().getDetailStatus() == 1) {
            btnRun.setText("已完成");
            btnRun.setEnabled(false);
            setHighlighted(false);
        } else {
            btnRun.setEnabled(true);
            btnRun.setText("去完成");
            setHighlighted(true);
        }

        // Type 2, including getPlanType's fallback, hides the button; any other type shows it,
        // though only types 1 and 3 do anything when tapped.
        if (getPlanType() == 2) {
            btnRun.setVisibility(View.GONE);
        } else {
            btnRun.setVisibility(View.VISIBLE);
        }

        // Each bind sets a new listener that replaces the previous one. The
        // SensorsDataAutoTrackHelper call reports the click to that SDK's auto-tracking.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                GRouter.getInstance().startActivity(ivLogo.getContext(), "priradex://train_categories");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public void bind(TrainData trainData) {
        this.trainData = trainData;
        updateViews();
    }

    @OnClick(R.id.btn_run)
    public void onViewClicked() {
        if (!FuncPrivacyHelper.checkFuncPrivacyDialog(itemView.getContext(), "func_run")) {
            return;
        }
        int type = getPlanType();
        // Type 1 passes the plan detail's meter value to the record provider with 0 as the second
        // argument, and logs the task type and plan name with no task id.
        if (type == 1) {
            ProviderRegistry.getRecord().startTrainingRun(ivLogo.getContext(),
                    trainData.getPlanDetail().getMeter(),
                    0);

            new AnalyticsManager.Builder()
                    .property("task_type", "训练")
                    .property("task_name", trainData.getPlanName())
                    .buildTrackV2("home_today_task_run");
        } else if (type == 3) {
            GRouter.getInstance().startActivity(ivLogo.getContext(), "priradex://train_categories");
        }
    }
}
