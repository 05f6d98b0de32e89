package app.bridge.impl;

import android.content.Context;

import app.base.middleware.data.pace.RunRecordStats;
import app.api.remote.RunRecordRemote;
import app.api.remote.RunVisibilityRemote;
import app.cache.RunRecordDao;
import app.core.LoginUserHolder;
import app.cache.RunRecordParser;
import app.core.base.middleware.BaseProvider;
import app.core.base.middleware.provider.ui.SafeStatusProvider;
import app.middleware.provider.RecordService;
import app.run.status.RunStatusProvider;
import common.core.app.voice.VoiceRepository;
import co.evterix.app.bean.KmNode;
import co.evterix.app.domain.RunRecord;
import com.grouter.GActivityCenter;
import com.grouter.GComponentCenter;
import com.grouter.GRouter;
import running.service.RunRecordFacade;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The record module, registered under "record": the run records in the local store
 * (RecordDataServiceImpl), the state of the run in progress (RunRecordFacade) and the start of a run.
 */
public class RecordModuleImpl extends BaseProvider implements RecordService {

    @Override
    public String getProviderKey() {
        return "record";
    }

    private RunRecordDao dao() {
        return GComponentCenter.RecordDataServiceImpl();
    }

    @Override
    public RunRecord parseRecord(JSONObject jsonObject) {
        return RunRecordParser.parseRunRecord(jsonObject);
    }

    @Override
    public RunRecord findRecord(long recordId) {
        return findRecordByFid((int) recordId);
    }

    @Override
    public RunRecord findRecordByFid(int fid) {
        return dao().findById(fid);
    }

    @Override
    public List<double[]> getPathPoints(RunRecord runRecord) {
        return new RunRecordStats(runRecord).getTracks();
    }

    @Override
    public void requestRecordByFid(int fid) {
        keep(new RunRecordRemote(LoginUserHolder.getUser(), null).fetchRecord(fid));
    }

    @Override
    public void requestRecordByPostRunId(int postRunId) {
        keep(new RunVisibilityRemote(LoginUserHolder.getUser(), null).fetchRunRecord(postRunId));
    }

    private void keep(Observable<RunRecord> request) {
        request.subscribeOn(Schedulers.io())
                .subscribe(record -> GComponentCenter.RecordDataServiceImpl().save(record), Throwable::printStackTrace);
    }

    @Override
    public List<double[]> getRoutePoints(RunRecord runRecord) {
        return getPathPoints(runRecord);
    }

    @Override
    public List<KmNode> getKmNodes(RunRecord runRecord) {
        return new RunRecordStats(runRecord).getKmNodes();
    }

    @Override
    /** The time of each kilometre in seconds (the nodes hold the run's time at each mark). */
    public List<Integer> getSplitPaces(RunRecord record) {
        List<Integer> paces = new ArrayList<>();
        int lastTime = 0;
        for (KmNode node : getKmNodes(record)) {
            paces.add(node.node_time - lastTime);
            lastTime = node.node_time;
        }
        return paces;
    }

    /** No caller in the program: the record module keeps no sync marks of its own. */
    @Override
    public void markRecordSynced(int recordId) {
        throw new UnsupportedOperationException("markRecordSynced has no caller");
    }

    @Override
    public void removeRecord(int recordId) {
        dao().deleteById(recordId);
    }

    @Override
    public void deleteRecord(int recordId) {
        dao().deleteById(recordId);
    }

    /** No caller in the program; uploads go through RunRecordUploader. */
    @Override
    public void uploadRecord(String remark) {
        throw new UnsupportedOperationException("uploadRecord has no caller");
    }

    /** No caller in the program. */
    @Override
    public boolean isUploading() {
        throw new UnsupportedOperationException("isUploading has no caller");
    }

    /** Whether the voice pack of that name is on the phone (the web page's list of local voices). */
    @Override
    public boolean isRecordSynced(String remark) {
        return VoiceRepository.isDownloaded(remark);
    }

    @Override
    public void openRecordPage(Context context, boolean isOffline) {
        GRouter.getInstance().startActivity(context, "priradex://record_history");
    }

    @Override
    public void saveRecord(RunRecord runRecord) {
        dao().save(runRecord);
    }

    @Override
    public String getRecordTime(int recordId) {
        RunRecord record = dao().findById(recordId);
        return record == null ? null : new RunRecordStats(record).getTimeLabel();
    }

    @Override
    public void startRun(Context context, int runType, int sourceType, boolean autoPhoto, int upgradeTaskId) {
        // Callers hand the day's distance in meters as the second argument.
        openRunScreen(context, runType, 0);
    }

    @Override
    public void resumeRun(Context context, int runType, int sourceType, long autoPhotoDistance) {
        openRunScreen(context, 0, 0);
    }

    @Override
    public void startTrainingRun(Context context, int meter, int sourceType) {
        openRunScreen(context, meter, 0);
    }

    @Override
    public void startMarathonRun(Context context, int meter, int sourceType, long marathonId) {
        openRunScreen(context, meter, marathonId);
    }

    /**
     * A run in progress opens its data screen; otherwise the start screen, with the goal distance
     * (under 100 m counts as none, as on the start screen) and the marathon.
     */
    private void openRunScreen(Context context, int meter, long marathonId) {
        if (isRunning()) {
            GRouter.getInstance().startActivity(context, "priradex://running_data");
            return;
        }
        com.grouter.ActivityBuilder builder = GActivityCenter.StartRunningActivity();
        if (meter >= 100) {
            builder.put("goalDistance", meter);
        }
        if (marathonId > 0) {
            builder.put("marathonId", marathonId);
        }
        builder.start(context);
    }

    @Override
    public RunStatusProvider getRunStatusProvider() {
        return RunRecordFacade.getInstance();
    }

    @Override
    public void showRunSummary(Context context, int recordId, int sourceType) {
        GRouter.getInstance().startActivity(context, "priradex://record?fid=" + recordId);
    }

    /** The QQ health sync: no file of the program holds its server call. */
    @Override
    public Observable<JSONObject> observeRunData(Context context) {
        return Observable.error(new UnsupportedOperationException("QQ health sync has no server call"));
    }

    @Override
    public SafeStatusProvider getRecordUi() {
        return RunRecordFacade.getInstance();
    }

    @Override
    public boolean isRunning() {
        RunRecordFacade facade = RunRecordFacade.getInstance();
        return facade != null && facade.isStarted();
    }

    @Override
    public boolean isPaused() {
        return isRunning() && !RunRecordFacade.getInstance().getRecordManager().isRunning();
    }

    @Override
    public List<RunRecord> getRecordsBetween(long startTime, long endTime) {
        return dao().getBetween(startTime, endTime);
    }
}
