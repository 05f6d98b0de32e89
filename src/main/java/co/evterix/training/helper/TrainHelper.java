package co.evterix.training.helper;

import android.view.View;
import android.widget.Button;

import co.evterix.training.R;
import co.evterix.training.bean.PlanDetail;
import co.evterix.training.bean.TrainData;
import co.evterix.training.bean.UserTrainPlanDetail;

import com.grouter.GRouter;

import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.RecordService;
import app.util2.AppConfig;

import java.io.File;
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

    /** Where a plan's video is kept once downloaded. */
    public static File getVideoFile(int videoId) {
        return new File(AppConfig.getDirPath("train_video"), videoId + ".mp4");
    }

    /**
     * Today's run: a day done shows so and does nothing; otherwise the button starts the run, or
     * goes back to the run that is paused.
     */
    public static void bindButton(UserTrainPlanDetail detail, PlanDetail planDetail, Button button) {
        button.setVisibility(View.VISIBLE);
        if (detail.isComplete()) {
            button.setEnabled(false);
            button.setText(R.string.url_task_finished);
            button.setOnClickListener(null);
            return;
        }
        RecordService record = ProviderRegistry.getRecord();
        button.setEnabled(true);
        button.setText(record != null && record.isPaused() ? R.string.train_continue_run : R.string.train_start_run);
        button.setOnClickListener(v -> GRouter.getInstance().startActivity(v.getContext(), "priradex://startrun"));
    }
}
