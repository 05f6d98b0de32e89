/*
 * Holds the state of the run-record history screen. It fetches records and yearly summaries from
 * the remote record API and writes records into the local record store. Results go out through
 * lazily created LiveData holders and through two RxLiveData signals, one for count changes and
 * one for update notices. syncCurrentMonth and syncAllRecords update the store and then call
 * loadLocalRecords, which re-reads the read-flagged records and posts them to the list holder. The
 * shared progress view is shown when a month sync starts and is cancelled when the follow-up local
 * load completes, or right away when nothing changed. refreshRecords writes to the list holder
 * without a null check, so it expects getRecordListMutableLiveData to have been called first.
 */
package co.evterix.app.ui.record;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.core.LoginUserHolder;
import app.net.api.RunRecordApi;
import app.api.remote.RunRecordRemote;
import app.api.remote.RunVisibilityRemote;
import plan.model.EmptyPlanMarker;
import app.base.core.resource.Resource;
import app.rx.SimpleSubscriber;
import app.cache.RunRecordDao;
import app.progress.DialogMessenger;
import app.progress.ProgressToastView;
import app.links.RunRecordUploader;
import app.util2.BackgroundExecutor;
import app.cache.prefs.CalendarPrefs;
import co.evterix.app.R;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.eventbus.RecordHistoryEvent;
import co.evterix.app.exception.MyException;
import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.record.bean.RecordInfo;

import com.grouter.GComponentCenter;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class RecordHistoryViewModel extends AndroidViewModel {

    /**
     * The local record store, resolved from the component router in the constructor. Most syncs
     * and loads below read from it or write to it.
     */
    public RunRecordDao recordDataService;
    /**
     * Created on the first call to getRecordListMutableLiveData. Until then, the load and sync
     * callbacks drop any list they would have posted.
     */
    private MutableLiveData<Resource<List<RunRecord>>> recordListLiveData;

    private RunRecordApi recordApi = new RunRecordRemote(LoginUserHolder.getInstance(), null);//跑步记录接口

    /**
     * The last list posted to the list holder. Each delivery from loadLocalRecords or
     * syncAllRecords replaces it rather than merging, and only while the holder exists.
     */
    private List<RunRecord> records = new ArrayList<>();
    private MutableLiveData<Resource<RunRecord>> runRecordLiveData;
    /**
     * Receives the change in local record count caused by a sync. For example, 120 stored before
     * and 123 after posts 3.
     */
    public RxLiveData<Integer> recordCountDelta = new RxLiveData<>();
    /**
     * Set to true once syncAllRecords has saved a download.
     */
    public RxLiveData<Boolean> recordsUpdated = new RxLiveData<>();
    private MutableLiveData<Resource<RecordInfo>> recordInfoLiveData;

    /**
     * The uid of the logged-in user, captured when the view model is built. loadRecordInfo
     * compares the requested uid against it.
     */
    private int uid = LoginUserHolder.getInstance().getUid();


    /**
     * Creates the single-record holder on first use. loadRecordByFid and loadRecordByPostRunId
     * post nothing until this has run.
     */
    public MutableLiveData<Resource<RunRecord>> getRunRecordMutableLiveData() {
        if (runRecordLiveData == null) {
            runRecordLiveData = new MutableLiveData<>();
        }
        return runRecordLiveData;
    }

    /**
     * Creates the summary holder on first use. loadRecordInfo discards its result while this
     * holder is still null.
     */
    public MutableLiveData<Resource<RecordInfo>> getRecordInfoMutableLiveData() {
        if (recordInfoLiveData == null) {
            recordInfoLiveData = new MutableLiveData<>();
        }
        return recordInfoLiveData;
    }


    /**
     * Progress is shown by syncCurrentMonth and cancelled from loadLocalRecords' onCompleted, or by
     * syncCurrentMonth itself when no reload follows.
     */
    private ProgressToastView localRepository = new DialogMessenger(getApplication());


    public MutableLiveData<Resource<List<RunRecord>>> getRecordListMutableLiveData() {
        if (recordListLiveData == null) {
            recordListLiveData = new MutableLiveData<>();
        }
        return recordListLiveData;
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Toast.makeText(getApplication(), String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Resolves the record store from the router. The store must be set before any method that
     * touches recordDataService is called.
     */
    public RecordHistoryViewModel(@NonNull Application application) {
        super(application);
        recordDataService = GComponentCenter.RecordDataServiceImpl();
    }


    /**
     * 本地是否有记录
     */
    public boolean hasLocalRecords() {
        // Blocks the calling thread until the store emits its first full list, then reports
        // whether that list is non-empty.
        return recordDataService.observeAll().toBlocking().first().size() > 0;
    }

    /**
     * 获取记录统计信息
     */
    public void loadRecordInfo(final int uid,int year) {
        // Guests get no summary, and nothing is posted, so observers keep whatever value they last
        // had.
        if (LoginUserHolder.isGuest()) {
            return;
        }

        String yearTitle = "当前年份：" + year;

        // A single RecordInfo is reused. Each onNext re-initialises the same instance from the
        // response and posts it again.
        final RecordInfo recordInfo = new RecordInfo(true);

        RunRecordRemote remote = new RunRecordRemote(LoginUserHolder.getInstance(), null);

        remote.fetchRecordSummary(uid, year)
                .doOnNext(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject historyJson) {
                    }
                })
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (recordInfoLiveData != null) {
                            recordInfoLiveData.postValue(Resource.error(e));
                        }
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // The second argument to initForHistory is true only when the requested
                        // uid equals the uid captured at construction. A uid of 7 with a stored
                        // uid of 7 passes true; any other uid passes false.
                        if (uid == RecordHistoryViewModel.this.uid) {
                            recordInfo.initForHistory(jsonObject, true);
                        } else {
                            recordInfo.initForHistory(jsonObject, false);
                        }

                        if (recordInfoLiveData != null) {
                            recordInfoLiveData.postValue(Resource.success(recordInfo));
                        }
                    }
                });
    }

    /**
     * 重新同步当月的数据
     */
    public void syncCurrentMonth() {
        if (LoginUserHolder.isGuest()) {
            return;
        }
        // Cancelled later, either by loadLocalRecords' onCompleted or below when the month is
        // unchanged.
        localRepository.showProgressRes(R.string.loading);


        Calendar instance = Calendar.getInstance();
        // Formats the current date as a four-digit year, a dash and a two-digit month. That string
        // is sent together with the current year as the month filter.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");//设置日期格式
        String currentMonth = df.format(new Date());
        recordApi.fetchRecordsByDate(instance.get(Calendar.YEAR), currentMonth)
                .doOnNext(new Consumer<List<RunRecord>>() {
                    @Override
                    public void accept(List<RunRecord> runRecordList) {
                        // The calendar is re-read when the response arrives, so the local query
                        // below uses the year and month at that moment.
                        Calendar instance = Calendar.getInstance();
                        // Change detection sums every record's hashCode, letting int overflow
                        // wrap. Two lists with equal sums count as unchanged, whatever their
                        // order. For example, hashes 5 and 7 give 12 on either side.
                        int hashSumNew = 0;
                        for (RunRecord mRunRecord : runRecordList) {
                            hashSumNew += mRunRecord.hashCode();
                        }

                        // Loads the month's locally stored records for comparison. Calendar.MONTH
                        // is zero-based, so January is 0 and is passed as 1.
                        List<RunRecord> recordListOld = recordDataService.queryPage(instance.get(Calendar.YEAR),
                                instance.get(Calendar.MONTH) + 1, false).queryList().toBlocking().value();

                        int hashSumOld = 0;
                        for (RunRecord mRunRecord : recordListOld) {
                            hashSumOld += mRunRecord.hashCode();
                        }

                        boolean isChanged = hashSumNew != hashSumOld;

                        // The count is taken before and after the delete, so the posted difference
                        // reflects only this step.
                        int count = recordDataService.count();
                        recordDataService.deleteAll(runRecordList);

                        // The difference is negative when the store shrank. For example, 40 before
                        // and 35 after posts -5.
                        recordCountDelta.postValue(recordDataService.count() - count);

                        // Only a changed month starts a reload, whose completion cancels the
                        // progress. Otherwise the progress is cancelled here directly.
                        if (isChanged) {
                            loadLocalRecords(false);
                        } else {
                            localRepository.cancel();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<RunRecord>>() {

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure no reload follows, so the progress is cancelled here and the
                        // error message is shown as a long toast.
                        localRepository.cancel();
                        Toast.makeText(getApplication(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(List<RunRecord> runRecordList) {

                    }
                });
    }

    /**
     * Queries the records with the read flag set on an io thread and posts them to the list
     * holder. The shared progress is cancelled when the query completes. With syncAfter true it
     * also runs refreshRecords(false), and runs syncAllRecords(false) when the list is empty or
     * CalendarPrefs reports the records as stale. The sync paths call this with false, so a
     * finished sync does not start another one.
     */
    public void loadLocalRecords(final boolean syncAfter) {
        recordDataService.queryByRead(true)
                .queryList().subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<RunRecord>>() {
                    @Override
                    public void onCompleted() {
                        // Cancelling here closes the progress that syncCurrentMonth opened before
                        // this reload.
                        if (localRepository != null) {
                            localRepository.cancel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<RunRecord> runRecordList) {
                        if (recordListLiveData != null) {
                            recordListLiveData.postValue(Resource.success(runRecordList));
                            // The cached list is replaced only when the holder exists, so it stays
                            // in step with what observers last received.
                            records = runRecordList;
                        }

                        if (syncAfter) {
                            refreshRecords(false);
                            // For example, an empty local list triggers a full sync even if the
                            // records are not stale.
                            if (runRecordList.size() == 0 || new CalendarPrefs().isRecordsStale()) {
                                syncAllRecords(false);
                            }
                        }
                    }
                });


    }


    /**
     * Requests records with year 0 and no month, then saves them and posts the count delta and the
     * update signal. It also fires a RecordHistoryEvent and stores the sync time in CalendarPrefs,
     * then re-reads the read-flagged list. With showToast true, a MyException message is shown
     * through the handler.
     */
    public void syncAllRecords(final boolean showToast) {
        if (LoginUserHolder.isGuest()) {
            return;
        }
        RunRecordRemote remote = new RunRecordRemote(LoginUserHolder.getInstance(), null);

        remote.fetchRecordsByDate(0, null)
                .map(new Function<List<RunRecord>, List<RunRecord>>() {
                    @Override
                    public List<RunRecord> apply(List<RunRecord> records) {

                        int count = recordDataService.count();

                        // A failed save is only logged, so the delta, the signals, the event and
                        // the timestamp still go out. The delta is 0 if nothing was written.
                        try {
                            recordDataService.saveAll(records);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        int delta = recordDataService.count() - count;
                        recordCountDelta.postValue(delta);

                        //记录有更新
                        recordsUpdated.postValue(true);

                        EventBus.getDefault().post(new RecordHistoryEvent());

                        new CalendarPrefs().setLastUpdateRecordsTime(System.currentTimeMillis());

                        // Blocks this background thread to read back the read-flagged records,
                        // which become the onNext value.
                        return recordDataService.queryByRead(true).queryList().toBlocking().value();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<RunRecord>>() {

                    @Override
                    public void onCompleted() {
                        // Re-posts the local list with syncAfter false, which also cancels any
                        // open progress without starting another sync.
                        loadLocalRecords(false);

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (recordListLiveData != null) {
                            // The toast needs three things: the list holder exists, showToast is
                            // true, and the error is a MyException. Every other error is only
                            // logged.
                            if (showToast && e instanceof MyException) {
                                Message msg = new Message();
                                msg.obj = e.getMessage();
                                handler.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onNext(List<RunRecord> runRecordList) {
                        // The EmptyPlanMarker event is posted before the list holder is updated.
                        EventBus.getDefault().post(new EmptyPlanMarker());

                        if (recordListLiveData != null) {
                            recordListLiveData.postValue(Resource.success(runRecordList));
                            records = runRecordList;
                        }

                    }
                });
    }

    /**
     * Records with fid 0 or below are ignored. A postRunId of 0 fetches by fid; any other
     * postRunId fetches through the visibility API. For example, fid 12 with postRunId 0 calls
     * loadRecordByFid(12).
     */
    public void loadRecord(RunRecord mRecord) {
        int fid = mRecord.fid;
        int postRunId = mRecord.postRunId;
        if (fid <= 0) {
            return;
        }
        if (postRunId == 0) {
            // 从fid开始查询
            loadRecordByFid(fid);
        } else {
            loadRecordByPostRunId(postRunId);
        }
    }


    /**
     * Fetches one record by fid and writes it into the local store before delivery. On the main
     * thread it then posts success only when isFull() holds, and otherwise posts an error with a
     * fixed message.
     */
    private void loadRecordByFid(int fid) {
        new RunRecordRemote(LoginUserHolder.getInstance(), null).fetchRecord(fid)
                .doOnNext(new Consumer<RunRecord>() {
                    @Override
                    public void accept(RunRecord runRecord) {
                        // The store update runs ahead of the main-thread switch and before the
                        // isFull check.
                        recordDataService.update(runRecord);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RunRecord>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (runRecordLiveData != null) {
                            runRecordLiveData.postValue(Resource.error(e));
                        }
                    }

                    @Override
                    public void onNext(RunRecord runRecord) {
                        // A record that is not full has already been written to the store by the
                        // doOnNext above, yet it is reported to observers as an error.
                        if (!runRecord.isFull()) {
                            if (runRecordLiveData != null) {
                                runRecordLiveData.postValue(Resource.error(new Throwable("获取数据失败")));
                            }
                        } else {
                            if (runRecordLiveData != null) {
                                runRecordLiveData.postValue(Resource.success(runRecord));
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as loadRecordByFid, but the record is fetched by postRunId through
     * RunVisibilityRemote.
     */
    private void loadRecordByPostRunId(int postRunId) {
        new RunVisibilityRemote(LoginUserHolder.getInstance(), null).fetchRunRecord(postRunId)
                .doOnNext(new Consumer<RunRecord>() {
                    @Override
                    public void accept(RunRecord runRecord) {
                        recordDataService.update(runRecord);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RunRecord>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (runRecordLiveData != null) {
                            runRecordLiveData.postValue(Resource.error(e));
                        }
                    }

                    @Override
                    public void onNext(RunRecord runRecord) {
                        if (!runRecord.isFull()) {
                            if (runRecordLiveData != null) {
                                runRecordLiveData.postValue(Resource.error(new Throwable("获取数据失败")));
                            }
                        } else {
                            if (runRecordLiveData != null) {
                                runRecordLiveData.postValue(Resource.success(runRecord));
                            }
                        }
                    }
                });
    }

    /**
     * 刷新
     *
     * @param syncWhenEmpty 是否同步（本地数据空）
     */
    public void refreshRecords(final boolean syncWhenEmpty) {
        // Observable.just(1) only serves as a one-shot job. The map blocks on an io thread for the
        // store's first full list, and the result is handled on the main thread.
        Observable.just(1)
                .map(new Func1<Integer, List<RunRecord>>() {
                    @Override
                    public List<RunRecord> call(Integer integer) {
                        return recordDataService.observeAll().toBlocking().first();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<RunRecord>>() {
                    @Override
                    public void onNext(List<RunRecord> runRecords) {
                        // For an empty or null list, syncWhenEmpty chooses between a full sync
                        // with toasts and posting an empty resource. The empty resource is set
                        // directly because this code is already on the main thread.
                        if (runRecords == null || runRecords.size() == 0) {
                            if (syncWhenEmpty) {
                                syncAllRecords(true);
                            } else {
                                recordListLiveData.setValue(Resource.empty(""));
                            }
                        } else {
                            // For a non-empty list, a background executor uploads the pending
                            // records and then posts the read-flagged list.
                            BackgroundExecutor.getInstance().getExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // An upload failure is only logged, so the list below is still
                                    // read and posted.
                                    try {
                                        RunRecordUploader uploader = new RunRecordUploader();
                                        uploader.uploadPending(getApplication());
                                    } catch (Exception e) {
                                        //缓存上传失败，仅打印异常
                                        e.printStackTrace();
                                    }

                                    List<RunRecord> recordList = recordDataService.queryByRead(true).queryList().toBlocking().value();
                                    // postValue is used because this runs on the executor thread,
                                    // not the main thread.
                                    recordListLiveData.postValue(Resource.success(recordList));
                                }
                            });
                        }
                    }
                });

    }
}
