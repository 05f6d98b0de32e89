package co.evterix.app.running.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.grouter.GComponentCenter;

import app.base.core.resource.Resource;
import app.middleware.provider.ProviderRegistry;
import app.util2.TimeFormatter;
import co.evterix.app.bean.RunItem;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.eventbus.RunningStatusChangeEvent;
import co.evterix.app.eventbus.RunningUpdateNotifyEvent;
import co.evterix.app.running.bean.DrawMapLine;
import running.service.RunRecordFacade;

/**
 * The running screens' live data: the run's figures (RunItem), its status, the progress towards its
 * goal, the track for the map and the finished run. It refreshes on each update of the running
 * service and on each change of status.
 */
public class RunningDataViewModel extends ViewModel {
    /** Codes of the finished run that show and hide the progress dialog. */
    public static final int FINISHING = -232;
    public static final int FINISH_FAILED = -876;

    private final RunRecordFacade runningManager = RunRecordFacade.getInstance();
    private final MutableLiveData<RunItem> runItem = new MutableLiveData<>();
    private final MutableLiveData<Integer> runStatus = new MutableLiveData<>();
    private final MutableLiveData<Integer> targetProgress = new MutableLiveData<>();
    private final MutableLiveData<Integer> autoEndTime = new MutableLiveData<>();
    private final MutableLiveData<Resource> finishedRun = new MutableLiveData<>();
    private final MutableLiveData<DrawMapLine> drawLine = new MutableLiveData<>();
    private boolean background;
    private boolean tracking;
    private boolean recording;
    private int drawnPoints;

    public RunningDataViewModel() {
        EventBus.getDefault().register(this);
    }

    public RunRecordFacade getRunningManager() {
        return runningManager;
    }

    public LiveData<RunItem> getRunItem() {
        return runItem;
    }

    public LiveData<Integer> getRunStatus() {
        return runStatus;
    }

    public LiveData<Integer> getTargetProgress() {
        return targetProgress;
    }

    public LiveData<Integer> getAutoEndTime() {
        return autoEndTime;
    }

    public LiveData<Resource> getFinishedRun() {
        return finishedRun;
    }

    public LiveData<DrawMapLine> getDrawLineLiveData() {
        return drawLine;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRunningUpdate(RunningUpdateNotifyEvent event) {
        refreshRunningData(false, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRunningStatusChange(RunningStatusChangeEvent event) {
        runStatus.setValue(event.status);
    }

    /** A smart-track run goes outdoors, over the track's beacons. */
    public void prepareSmartTrack() {
        getRunningManager().setOutDoorMode(true);
    }

    public void startRunning() {
        runningManager.getAudioController().startRunning();
        refreshStatus();
    }

    public void pauseRun() {
        runningManager.getAudioController().pauseRunning(false, false);
        refreshStatus();
    }

    public void resumeRun() {
        runningManager.getAudioController().resumeRunning();
        refreshStatus();
    }

    /**
     * Keeps the run's state before the finish is asked.
     */
    public void checkBeforeFinish() {
        runningManager.saveState();
    }

    /**
     * Ends the run, at stopAtMeter when a smart stop chose one (0: where it is), and hands on the
     * record, stored on the phone (the record page and the history read it there); a goal stop ends it
     * at the goal's distance.
     */
    public void stopRun(boolean isGoalStop, int stopAtMeter) {
        finishedRun.setValue(new Resource<>(null, FINISHING));
        int meter = isGoalStop ? runningManager.getGoalMeter() : stopAtMeter;
        runningManager.setStopAt(meter, 0);
        RunRecord record = runningManager.finishAndSave();
        if (record == null) {
            finishedRun.setValue(new Resource<>(null, FINISH_FAILED));
        } else {
            GComponentCenter.RecordDataServiceImpl().save(record);
            finishedRun.setValue(Resource.success(record));
        }
        refreshStatus();
    }

    public void refreshStatus() {
        runStatus.setValue(runningManager.getStatus());
        refreshRunningData(true, 0);
    }

    /**
     * Builds the run's figures anew (when the screen shows them, or when forced), the progress
     * towards its goal and the track points that the map has not drawn yet (all of them from
     * fromPoint on when forced).
     */
    public void refreshRunningData(boolean force, int fromPoint) {
        if (background && !force) {
            return;
        }
        int meter = runningManager.getMeter();
        int second = runningManager.getSecond();
        RunItem item = new RunItem();
        item.setDistanceString(String.format(Locale.US, "%.2f", meter / 1000f));
        item.setSecondString(TimeFormatter.formatSeconds(second));
        item.setPaceInstantValue(formatPace(runningManager.getCurrentPace()));
        item.setPaceAvgValue(formatPace(meter > 0 ? (int) (second * 1000L / meter) : 0));
        item.setSpeedInstantValue(String.format(Locale.US, "%.2f", runningManager.getCurrentSpeed()));
        item.setSpeedAvgValue(String.format(Locale.US, "%.2f", second > 0 ? meter * 3.6f / second : 0f));
        item.setStepCountValue(String.valueOf(runningManager.getTotalSteps()));
        // The calories burnt: weight times kilometres times 1.036, as the record page counts them.
        int daka = (int) (ProviderRegistry.getUser().getMyInfo().getWeight() * meter / 1000F * 1.036);
        item.setCalorieValue(String.valueOf(daka));
        runItem.setValue(item);

        if (runningManager.getGoalMeter() > 0) {
            targetProgress.setValue((int) (meter * 100L / runningManager.getGoalMeter()));
        } else if (runningManager.getGoalDaka() > 0) {
            targetProgress.setValue((int) (daka * 100L / runningManager.getGoalDaka()));
        } else if (runningManager.getGoalSecond() > 0) {
            targetProgress.setValue((int) (second * 100L / runningManager.getGoalSecond()));
        }

        if (tracking && recording) {
            int[][] points = runningManager.getLatLngs(0);
            boolean reDraw = force || points.length < drawnPoints;
            int from = reDraw ? Math.min(fromPoint, points.length) : drawnPoints;
            List<double[]> line = new ArrayList<>();
            for (int i = from; i < points.length; i++) {
                line.add(new double[]{points[i][0] / 1e6, points[i][1] / 1e6});
            }
            drawnPoints = points.length;
            if (reDraw || !line.isEmpty()) {
                drawLine.setValue(new DrawMapLine(line, null, line.isEmpty() ? null : line.get(line.size() - 1), reDraw));
            }
        }
    }

    private static String formatPace(int secondsPerKm) {
        if (secondsPerKm <= 0) {
            return "--";
        }
        return String.format(Locale.US, "%d'%02d\"", secondsPerKm / 60, secondsPerKm % 60);
    }

    /** Whether the run's screen is behind another (its figures wait): it clears this when it comes to the front. */
    public void setVisible(boolean background) {
        this.background = background;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
        refreshRunningData(true, 0);
    }

    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onCleared() {
        release();
    }
}
