package shared.runner.training.presenter;

import co.evterix.training.activity.TrainEditBaseActivity;

import app.api.misc.ApiFactory;
import app.progress.DialogMessenger;
import app.subscriber.ProgressSubscriber;
import training.api.TrainPlanActionService;

import java.util.TimeZone;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Joins the plan on the training host (joinUserTrainPlan); once the server accepts it, the screen
 * opens the started plan (onPlanStart).
 */
public class TrainStartPresenterImpl implements TrainStartPresenter {
    private final TrainEditBaseActivity view;
    private final DialogMessenger progressView;
    private final TrainPlanActionService service = ApiFactory.create(TrainPlanActionService.class);

    public TrainStartPresenterImpl(TrainEditBaseActivity view, DialogMessenger progressView) {
        this.view = view;
        this.progressView = progressView;
    }

    @Override
    public void startPlan(final int planId, int currentTime, int[] trainDays, int trainStartDateline, String planName) {
        progressView.showProgress("", false);
        service.joinUserTrainPlan(planId, timeZone(currentTime), joinDays(trainDays), trainStartDateline)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(progressView) {
                    @Override
                    public void onNext(String msg) {
                        view.onPlanStart(planId);
                    }
                });
    }

    /**
     * The device's offset from UTC at the given time (seconds), in whole hours: 8 in Beijing.
     */
    public static int timeZone(int timeSeconds) {
        return TimeZone.getDefault().getOffset(timeSeconds * 1000L) / 3600000;
    }

    /**
     * The checked weekdays as the server takes them. trainDays holds one flag a day, Monday first
     * (1 checked, 0 not); the server numbers Monday 1 to Saturday 6 and Sunday 0, so Monday,
     * Wednesday, Friday and Sunday, {1, 0, 1, 0, 1, 0, 1}, give "1,3,5,0".
     */
    static String joinDays(int[] trainDays) {
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < trainDays.length; i++) {
            if (trainDays[i] != 1) {
                continue;
            }
            if (days.length() > 0) {
                days.append(',');
            }
            days.append((i + 1) % 7);
        }
        return days.toString();
    }
}
