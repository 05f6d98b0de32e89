/*
 * Deletes run records on the server and in the local record store, then tells the rest of the app.
 * Each public method shows a progress toast and calls a RunApi endpoint. It removes the matching
 * local rows in doOnNext, then hands the stream to a dedicated observer that posts an EventBus
 * event and updates a LiveData field.
 */
package co.evterix.middleware.viewmodel;

import androidx.annotation.NonNull;

import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.viewmodel.RxViewModel;

import com.grouter.GComponentCenter;

import app.api.misc.ApiFactory;
import app.cache.RunRecordDao;
import app.network.service.RunApi;
import app.util2.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RunViewModel extends RxViewModel {

    public RunApi runService = ApiFactory.create(RunApi.class);
    private final RunRecordDao recordDataService = GComponentCenter.RecordDataServiceImpl();
    public EventBus eventBus = EventBus.getDefault();

    public RxLiveData<Integer> keepPostRunIdData = new RxLiveData<>();
    public RxLiveData<Integer> deletedFidData = new RxLiveData<>();
    public RxLiveData<Boolean> statusData = new RxLiveData<>();

    /**
     * 批量删除跑步记录
     *
     * @param keepPostRunId 保留的跑步id
     * @param giveupPostRunIds 要删除的跑步id
     */
    public void deleteGiveupRuns(final int keepPostRunId, @NonNull List<Integer> giveupPostRunIds) {
        progressToast.showProgress("", false);
        // The list's toString gives, for example, "[12, 34]"; stripping the brackets sends "12,
        // 34" as the id string.
        String giveupRunIds = giveupPostRunIds.toString().replace("[", "").replace("]", "");

        // doOnNext runs before the observer's onNext, so local rows are deleted before any
        // listener is notified; an exception there goes to onError instead.
        runService.resolveConflict(giveupRunIds, keepPostRunId)
                .doOnNext(s -> deleteRecords(giveupPostRunIds, s))
                .subscribe(new GiveupDeleteObserver(this, keepPostRunId, giveupPostRunIds));
    }

    /**
     * 删除跑步记录
     *
     * @param fid 跑步id
     * @param postRunId 跑步的服务器id
     */
    public void deleteRunRecord(final int fid, final int postRunId) {
        progressToast.showProgress("", false);
        runService.deleteRun(fid, postRunId)
                .doOnNext(s -> deleteRecordById(fid, s))
                .subscribe(new RunDeleteObserver(this, fid, postRunId));
    }

    private void deleteRecordById(int fid, String message) {
        recordDataService.deleteById(fid);
        Logger.log("---跑步记录---删除成功--- fid = " + fid);
    }

    private void deleteRecords(List list, String message) {
        // An empty list skips both the DAO call and the log line.
        if (list.size() > 0) {
            recordDataService.deleteByIds(list);
            Logger.log("---跑步记录---删除成功--- " + list.toString());
        }
    }
}
