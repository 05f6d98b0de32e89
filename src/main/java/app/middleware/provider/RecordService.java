package app.middleware.provider;

import android.content.Context;

import app.core.base.middleware.provider.ui.SafeStatusProvider;
import app.run.status.RunStatusProvider;

import co.evterix.app.bean.KmNode;
import co.evterix.app.domain.RunRecord;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;

/**
 * Obtained from ProviderRegistry.getRecord() under key "record"; null if unregistered.
 */
public interface RecordService {
    RunRecord parseRecord(JSONObject jsonObject);

    /**
     * findRecord takes a long id, while the other record methods take int ids. Ids beyond int
     * range cannot be passed to those.
     */
    RunRecord findRecord(long recordId);
    RunRecord findRecordByFid(int fid);
    /** The run's track, each point {latitude, longitude}. */
    List<double[]> getPathPoints(RunRecord runRecord);

    /** Fetches the run from the server and keeps it in the local store; nothing is shown. */
    void requestRecordByFid(int fid);

    /** As requestRecordByFid, by the run's post id. */
    void requestRecordByPostRunId(int postRunId);

    void markRecordSynced(int recordId);

    void removeRecord(int recordId);

    void uploadRecord(String remark);

    boolean isUploading();

    boolean isRecordSynced(String remark);

    void deleteRecord(int recordId);

    void openRecordPage(Context context, boolean isOffline);

    void saveRecord(RunRecord runRecord);

    String getRecordTime(int recordId);

    void startRun(Context context, int runType, int sourceType, boolean autoPhoto, int upgradeTaskId);

    void resumeRun(Context context, int runType, int sourceType, long autoPhotoDistance);

    /** Starts a run of a training plan's day toward the given distance in meters. */
    void startTrainingRun(Context context, int meter, int sourceType);
    /** Starts a run of an online marathon toward its distance in meters. */
    void startMarathonRun(Context context, int meter, int sourceType, long marathonId);

    /** The running run's state, time and pace, as the run screens show them. */
    RunStatusProvider getRunStatusProvider();

    void showRunSummary(Context context, int recordId, int sourceType);

    Observable<JSONObject> observeRunData(Context context);

    SafeStatusProvider getRecordUi();

    boolean isRunning();

    boolean isPaused();

    List<RunRecord> getRecordsBetween(long startTime, long endTime);

    List<KmNode> getKmNodes(RunRecord runRecord);

    List<double[]> getRoutePoints(RunRecord runRecord);

    List<Integer> getSplitPaces(RunRecord record);
}
