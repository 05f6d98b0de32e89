/*
 * Loads, refreshes, uploads and edits a single run record, pairing the local record cache
 * (recordDataService) with remote APIs and publishing results through lazily created LiveData
 * holders. loadRecord reads the cache first and posts it, then calls loadFormNet, which picks the
 * fid-based fetch or the postRunId-based fetch. Both fetches fill missing text fields from the
 * cached copy and store the result in runRecord. runRecord is shared state read by isOwn,
 * isPrivateModel, requestSetPrivate, updateProofreadMeter and uploadCoverImg, so those depend on a
 * load having set it. uploadOfflineRecord pushes a locally created record and swaps its local id
 * for the server-assigned one.
 */
package co.evterix.app.activity.record;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core.AppBootstrap;
import app.core.LoginUserHolder;
import app.cache.RunRecordDao;
import app.net.api.RunDetailApi;
import app.net.api.RunRecordApi;
import app.api.remote.RunRecordRemote;
import app.api.remote.RunVisibilityRemote;
import app.base.core.resource.Resource;
import app.rx.SimpleSubscriber;
import app.util2.BackgroundExecutor;
import app.util2.Logger;
import app.util2.PreferenceStore;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.RecordService;
import app.core.common.util.upload.ImageUploader;
import app.state.postrun.PostRunRecord;

import co.evterix.app.db.MyInfo;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.exception.MyException;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.util.RxJavaPluginUtils;

import com.grouter.GComponentCenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observable;

public class RecordViewModel extends ViewModel {

    /**
     * Id used by the fid-based fetch; a negative value makes loadFormNet stop without a network
     * call.
     */
    public int recordFid;
    /**
     * When zero, loadFormNet takes the cached record's postRunId instead; if that is also zero the
     * fid-based endpoint is used.
     */
    public int postRunId;
    /**
     * Read by isPrivateModel only while runRecord is null, where a value of 1 means private;
     * written through setIsPrivate.
     */
    private int privateFlag;//本地无数据时用于判断私密模式

    public EventBus eventBus = EventBus.getDefault();
    /**
     * All cache reads, writes and deletes in this class go through this service, obtained once in
     * the constructor.
     */
    private final RunRecordDao recordDataService;

    /**
     * The loading callbacks post to this field directly, so getRunRecordMutableLiveData must have
     * been called before loadRecord or loadFormNet.
     */
    private MutableLiveData<Resource<RunRecord>> runRecordLiveData;//记录详情
    /**
     * Latest record from the cache or the network; null until a load delivers one.
     */
    private RunRecord runRecord;
    private MutableLiveData<Resource<RunRecord>> uploadRecordLiveData;//上传结果
    private MutableLiveData<Resource<String>> runAITrainLiveData;//AI 课程生成
    private MutableLiveData<Resource<String>> uploadCoverImgLiveData;//上传封面图

    public RecordViewModel() {
        this.recordDataService = GComponentCenter.RecordDataServiceImpl();
    }

    /**
     * Fetches by recordFid on the IO scheduler. An error reaches the UI only when there is no
     * cached record, so a cached copy already posted by loadRecord stays on screen after a failed
     * refresh.
     */
    private void getRecord(RunRecord cacheRecord) {
        RunRecordRemote api = new RunRecordRemote(LoginUserHolder.getInstance(), null);
        api.fetchRecord(recordFid)
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<RunRecord>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        if (cacheRecord == null) {
                            runRecordLiveData
                                    .postValue(Resource.error(e));
                        }
                    }

                    @Override
                    public void onNext(RunRecord record) {
                        // Each of content, stepcontent and pause is taken from the cache only when
                        // the cached value has text and the server value is empty. For example, a
                        // server record with empty stepcontent keeps the cached step data, but a
                        // non-empty server value always wins.
                        if (cacheRecord != null) {//网络返回的数据，部分可能为空，需要数据本地化和修复
                            if (!TextUtils.isEmpty(cacheRecord.content) && TextUtils.isEmpty(record.content))
                                record.setContent(cacheRecord.content);

                            if (!TextUtils.isEmpty(cacheRecord.stepcontent) && TextUtils.isEmpty(record.stepcontent))
                                record.setStepcontent(cacheRecord.stepcontent);

                            if (!TextUtils.isEmpty(cacheRecord.getPause()) && TextUtils.isEmpty(record.getPause()))
                                record.setPause(cacheRecord.getPause());
                        }

                        // runRecord must be assigned before isOwn runs, because isOwn reads it.
                        runRecord = record;
                        // Only the viewer's own record is written back to the cache and announced
                        // with PostRunRecord; someone else's record is shown but not stored.
                        if (isOwn()) {
                            recordDataService.update(record);

                            //这里重新刷新之后需要把记录详情页存起来
                            eventBus.post(new PostRunRecord(record));
                        }

                        runRecordLiveData
                                .postValue(Resource.success(record));
                    }
                });
    }


    /**
     * Same merge, cache update and posting as getRecord, but the record is fetched by postRunId
     * through the visibility API.
     */
    private void getRecordV2(RunRecord cacheRecord) {
        RunVisibilityRemote api = new RunVisibilityRemote(LoginUserHolder.getInstance(), null);
        api.fetchRunRecord(postRunId)
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<RunRecord>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        if (cacheRecord == null) {
                            runRecordLiveData
                                    .postValue(Resource.error(e));
                        }
                    }

                    @Override
                    public void onNext(RunRecord record) {
                        if (cacheRecord != null) {//网络返回的数据，部分可能为空，需要数据本地化和修复
                            if (!TextUtils.isEmpty(cacheRecord.content) && TextUtils.isEmpty(record.content))
                                record.setContent(cacheRecord.content);

                            if (!TextUtils.isEmpty(cacheRecord.stepcontent) && TextUtils.isEmpty(record.stepcontent))
                                record.setStepcontent(cacheRecord.stepcontent);

                            if (!TextUtils.isEmpty(cacheRecord.getPause()) && TextUtils.isEmpty(record.getPause()))
                                record.setPause(cacheRecord.getPause());
                        }

                        runRecord = record;
                        if (isOwn()) {
                            recordDataService.update(record);

                            //这里重新刷新之后需要把记录详情页存起来
                            eventBus.post(new PostRunRecord(record));
                        }

                        runRecordLiveData
                                .postValue(Resource.success(record));
                    }
                });
    }


    /**
     * For a record that still needs sync, only the cache row is removed and the observable
     * completes without emitting a value. Otherwise the server delete is sent with fid and
     * postRunId, and the cache row is removed only after the server emits a response, so a failed
     * request leaves the local copy in place.
     */
    public Observable<JSONObject> deleteRecord(final RunRecord record) {
        // 本地数据直接删除，网络上传数据删除需要进行网路请求。

        if (record.needSync()) {
            return Observable.create(new ObservableOnSubscribe<JSONObject>() {
                @Override
                public void subscribe(ObservableEmitter<JSONObject> e) throws Exception {
                    recordDataService.deleteById(record.fid);
                    Logger.log("---跑步记录---删除成功--- fid = " + record.getFid());
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io());
        } else {
            RunRecordRemote api = new RunRecordRemote(MyInfo.getInstance(), null);
            return api.deleteRecord(record.fid, record.getPostRunId())
                    .doOnNext(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject jsonObject) {
                            recordDataService.deleteById(record.fid);
                            Logger.log("---跑步记录---删除成功--- fid = " + record.getFid());
                        }
                    })
                    .subscribeOn(Schedulers.io());
        }


    }

    /**
     * Like the other LiveData getters, this one creates its holder on first access, so every
     * caller shares the same instance.
     */
    public MutableLiveData<Resource<String>> getRunAITrainMutableLiveData() {
        if (runAITrainLiveData == null) {
            runAITrainLiveData = new MutableLiveData<>();
        }
        return runAITrainLiveData;
    }

    public RunRecord getRunRecord() {
        return runRecord;
    }

    public MutableLiveData<Resource<RunRecord>> getRunRecordMutableLiveData() {
        if (runRecordLiveData == null) {
            runRecordLiveData = new MutableLiveData<>();
        }
        return runRecordLiveData;
    }

    public MutableLiveData<Resource<String>> getUploadCoverImgLiveData() {
        if (uploadCoverImgLiveData == null) {
            uploadCoverImgLiveData = new MutableLiveData<>();
        }
        return uploadCoverImgLiveData;
    }

    public MutableLiveData<Resource<RunRecord>> getUploadRecordLiveData() {
        if (uploadRecordLiveData == null) {
            uploadRecordLiveData = new MutableLiveData<>();
        }
        return uploadRecordLiveData;
    }

    /**
     * Runs only when the user has a QQ openid and a record service is registered. It subscribes on
     * the shared IO executor and ignores emitted values, so the call does not wait for a result.
     */
    public void syncQqOpenid() {
        RecordService recordService = ProviderRegistry.getRecord();
        if (!TextUtils.isEmpty(MyInfo.getInstance().getQqopenid()) && recordService != null) {
            recordService.observeRunData(AppBootstrap.getContext())
                    .subscribeOn(Schedulers.from(BackgroundExecutor.getInstance().getIoExecutor()))
                    .subscribe(new SimpleSubscriber<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                        }
                    });
        }
    }

    /**
     * Returns false with no record. It returns true for records that still need sync and for uid
     * 0; otherwise it is true only when uid equals the current user's id. For example, uid 123
     * viewed while logged in as 456 gives false.
     */
    public boolean isOwn() {
        if (runRecord == null) {
            return false;
        }
        if (runRecord.needSync()) {//本地数据拥有者是自己
            return true;
        }
        int runUid = runRecord.uid;
        if (runUid == 0) {//uid 为 0 时视为自己的记录
            return true;
        }
        return runUid == MyInfo.getMyUid();
    }

    /**
     * With no record, the answer falls back to privateFlag. A record with is_fraud 1 is never
     * treated as private, whatever its is_private value; otherwise private means is_private equals
     * 1.
     */
    public boolean isPrivateModel() {
        if (runRecord == null) {
            return privateFlag == 1;
        }

        if (runRecord.getIs_fraud() == 1) {
            return false;
        }

        return (1 == runRecord.getIs_private());
    }

    /**
     * Returns false when notify entry 1040 is absent. Otherwise it compares the stored first-seen
     * time, in seconds, with that entry's startTime. For example, a stored time of 1000 with
     * startTime 2000 gives true, while startTime 500 gives false.
     */
    public boolean isShowFilterImageNew() {
        NotifyParams.Notify notify = NotifyParams.getInstance().get(1040);
        if (notify == null) {
            return false;
        }
        long clickTime = PreferenceStore.getDefault().getLong("click_filter_image_new", 0);

        // Zero means nothing is stored yet. Writing the current time here makes every later call
        // compare against this first-seen moment instead of the changing current time.
        if (clickTime == 0) {
            PreferenceStore.getDefault().putLong("click_filter_image_new", System.currentTimeMillis() / 1000);
            clickTime = System.currentTimeMillis() / 1000;
        }
        return clickTime < notify.startTime;
    }

    /**
     * Only records without a server id are uploaded; a positive fid means the record already
     * exists remotely, so the call returns without doing anything.
     */
    public void uploadOfflineRecord(RunRecord record) {
        if (record == null) {
            return;
        }

        final int fid = record.fid;
        if (fid > 0)
        {
            return;
        }
        record.setIs_nomoment(1); //离线信号

        // The record is saved locally before the request, so it survives a failed upload.
        recordDataService.save(record);

        RunRecordApi api = new RunRecordRemote(LoginUserHolder.getInstance(), null);

        Logger.log(String.format("离线上传数据：runid:%s,runid:%s,meter:%s,second:%s",
                record.getRunid(), record.getFid(), record.getMeter(), record.getSecond()));

        // Results are delivered on the main thread and reported through uploadRecordLiveData,
        // which the getter creates if needed.
        api.updateRecord(record)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        MyException exception = MyException.getException(e);
                        // Status code 1 is handled as a duplicate upload: the local row is
                        // deleted, and the error is then still posted like any other failure.
                        if (exception.getStatusCode() == 1) {
                            RxJavaPluginUtils.handleError(new Throwable("跑步记录重复上传"));
                            Logger.log("删除记录-跑步记录重复上传 " + "fid：" + fid);
                            recordDataService.deleteById(fid);//重复上传,删除本地记录
                        }

                        String log = String.format("正常-提交的记录-onFailed：ret:%s,msg:%s", exception.getStatusCode(), exception.getMessage());
                        Logger.log(log);
                        getUploadRecordLiveData().postValue(Resource.error(e));
                    }

                    @Override
                    public void onNext(JSONObject response) {
                        String msg = response.optString("msg");
                        Logger.log("正常-记录上传成功后：" + response.toString());
                        // A reply saying the data was already submitted also deletes the local
                        // row, and it is reported as failed rather than as success.
                        if ("数据已提交".equals(msg)) {
                            Logger.log("删除记录-数据已提交-重复上传 fid：" + fid);
                            recordDataService.deleteById(fid);//从本地删除这条记录
                            //上传失败
                            getUploadRecordLiveData().postValue(Resource.failed(msg));
                        } else {
                            // A positive fid in the reply marks success. The row stored under the
                            // old local fid is deleted, and the record is saved again with the
                            // server ids. For example, local fid -5 with reply fid 9876 removes
                            // row -5 and stores the record as 9876.
                            int newFid = response.optInt("fid");
                            int postRunId = response.optInt("postRunId");
                            if (newFid > 0) {
                                //和服务端提交一致，先要删除本地再更新
                                Logger.log("删除记录-记录上传成功后 fid：" + fid);
                                //先把本地数据删除掉根据data的id重新存入
                                recordDataService.deleteById(fid);
                                record.setFid(newFid);
                                record.setPostRunId(postRunId);
                                record.setUid(MyInfo.getMyUid());
                                record.setUrl(response.optString("weixinurl"));

                                record.setIs_fraud(response.optInt("fraud"));
                                record.setFraudSubStatus(response.optInt("fraudSubStatus"));

                                // optInt returns 0 when the field is missing, so only a positive
                                // lasttime overwrites the local value.
                                int lasttime = response.optInt("lasttime");
                                if (lasttime > 0) {
                                    record.setLasttime(lasttime);
                                }

                                // A positive calibrated distance replaces meter before saving. For
                                // example, meter 5030 with proofreadMeter 5000 is stored as 5000.
                                if (record.proofreadMeter > 0) {
                                    record.meter = record.proofreadMeter; //修正后的距离
                                }

                                recordDataService.update(record);

                                Logger.log("正常-提交的记录fid为：" + newFid);
                                getUploadRecordLiveData().postValue(Resource.success(record));
                            } else {
                                //上传失败
                                getUploadRecordLiveData().postValue(Resource.failed(msg));
                            }
                            //同步 qqopenid
                            syncQqOpenid();
                        }
                    }
                });

    }

    /**
     * A negative recordFid ends the load, and an error is posted only when there is no cached
     * record to show. Otherwise a zero postRunId is first taken from the cache. For example,
     * postRunId 0 with a cached postRunId of 77 calls getRecordV2 with 77, while 0 in both places
     * calls getRecord.
     */
    public void loadFormNet(RunRecord cacheRecord) {
        if (recordFid < 0) {
            if (runRecordLiveData!=null && cacheRecord == null) {
                runRecordLiveData.postValue(Resource.error(new MyException("记录不存在")));
            }
            return;
        }

        if (postRunId == 0 && cacheRecord != null) {
            postRunId = cacheRecord.getPostRunId();
        }

        if (postRunId == 0) {
            getRecord(cacheRecord);
        } else {
            getRecordV2(cacheRecord);
        }
    }


    /**
     * Stores both ids, then reads the cache on the IO scheduler. A read error or a missing row
     * goes straight to the network with no cached record.
     */
    public void loadRecord(final int fid, int postRunId, boolean loadFromNet) {
        recordFid = fid;
        this.postRunId = postRunId;

        recordDataService.rxFindById(fid)
                .subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber<RunRecord>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                loadFormNet(null);
            }

            @Override
            public void onNext(RunRecord record) {
                if (record == null) {
                    //本地没有数据
                    loadFormNet(null);
                    return;
                }

                boolean isRefreshNet = false;

                //本地数据不完整，触发联网事件
                if (TextUtils.isEmpty(record.getStepcontent())) {
                    // A cached record without stepcontent counts as incomplete and forces a
                    // refresh, but only when fid is positive.
                    if (fid > 0) {
                        isRefreshNet = true;
                    }
                }

                // The cached privacy flag is copied into privateFlag before runRecord is assigned.
                setIsPrivate(record.getIs_private());
                runRecord = record;

                //使用本地数据，进行联网刷新
                if (isRefreshNet) {
                    // Incomplete cached data is posted as loading while the refresh runs. Complete
                    // data is posted as success and refreshed only when loadFromNet is true.
                    runRecordLiveData
                            .postValue(Resource.loading(record));

                    loadFormNet(record);
                } else {
                    runRecordLiveData
                            .postValue(Resource.success(record));
                    if (loadFromNet) {
                        loadFormNet(record);
                    }
                }
            }
        });
    }

    /**
     * With no record, or a record that still needs sync, only the cache is changed and the
     * requested value is emitted at once. Otherwise the server call is made first; after a reply,
     * the in-memory flag is updated and saved if the record is one's own. The emitted value is
     * always the requested flag, not something read from the reply.
     */
    public Observable<Boolean> requestSetPrivate(final boolean isPrivate) {
        if (runRecord == null || runRecord.needSync()) {
            return Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter e) {
                    if (runRecord != null) {
                        runRecord.setIs_private(isPrivate ? 1 : 0);
                        recordDataService.save(runRecord);
                    }
                    e.onNext(isPrivate);
                    e.onComplete();
                }
            });
        }

        final RunDetailApi api = new RunVisibilityRemote(LoginUserHolder.getInstance(), null);
        // Which endpoint is called depends on the requested state: private calls
        // setRecordPrivate, public calls setRecordPublic.
        return (isPrivate ? api.setRecordPrivate(runRecord.postRunId)
                : api.setRecordPublic(runRecord.postRunId))
                .doOnNext(object -> {
                    runRecord.setIs_private(isPrivate ? 1 : 0);
                    if (isOwn()) {
                        recordDataService.save(runRecord);
                    }
                })
                .map(new Function<JSONObject, Boolean>() {
                    @Override
                    public Boolean apply(JSONObject jsonObject) {
                        return isPrivate;
                    }
                });
    }

    public void setIsPrivate(int is_private) {
        this.privateFlag = is_private;
    }

    //更新校准距离
    public void updateProofreadMeter(int meters) {
        runRecord.proofreadMeter = meters;
        recordDataService.save(runRecord);
    }

    //上传封面图
    public void uploadCoverImg(String path, int fid) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        ImageUploader coverImageUploader = new ImageUploader("/record/cover-v2/");
        coverImageUploader.addFile(path);
        coverImageUploader.upload()
                .subscribeOn(Schedulers.io())
                .flatMap(text -> new RunRecordRemote(LoginUserHolder.getInstance(), null).updateCoverImg(text, fid))
                .doOnNext(url -> {
                    if (!TextUtils.isEmpty(url)) {
                        runRecord.setCoverImg(url);
                        recordDataService.update(runRecord);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (uploadCoverImgLiveData != null) {
                            // setValue is used here, not postValue, because observeOn has already
                            // moved delivery to the main thread.
                            uploadCoverImgLiveData.setValue(Resource.error(e));
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        if (uploadCoverImgLiveData != null && !TextUtils.isEmpty(s)) {
                            uploadCoverImgLiveData.setValue(Resource.success(s));
                        }
                    }
                });
    }
}
