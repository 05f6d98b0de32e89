/*
 * Loads a run record from the local cache first and then from the network, merges the two, and
 * publishes the result through LiveData. It can also switch the record between private and public,
 * change the calibrated distance, and upload a cover image. loadRecord stores fid and postRunId,
 * which loadFormNet later reads to choose a path. Every callback writes the shared runRecord,
 * which isOwn, isPrivateModel and requestSetPrivate then read. The load callbacks post to
 * runRecordMutableLiveData without a null check, so callers obtain it through its getter before
 * calling loadRecord.
 */
package com.unity3d.player.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core.LoginUserHolder;
import app.cache.RunRecordDao;
import app.base.core.resource.Resource;
import app.net.api.RunDetailApi;
import app.api.remote.RunRecordRemote;
import app.api.remote.RunVisibilityRemote;
import app.rx.SimpleSubscriber;
import app.util2.PreferenceStore;
import app.core.common.util.upload.ImageUploader;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.exception.MyException;
import co.evterix.app.handler.NotifyParams;

import com.grouter.GComponentCenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observable;

/**
 * 跑步记录ViewModel
 */
public class UnityRecordViewModel extends ViewModel {

    /**
     * Local record store. update is used after network refreshes and cover changes, while save is
     * used after privacy and calibration edits.
     */
    private final RunRecordDao recordDataService = GComponentCenter.RecordDataServiceImpl();
    public EventBus mEventBus;
    /**
     * A negative value means the record has no server copy, and loadFormNet then reports an error
     * instead of fetching.
     */
    public int fid;
    /**
     * Zero fetches by fid through RunRecordRemote; any other value fetches by this id through
     * RunVisibilityRemote.
     */
    public int postRunId;
    /**
     * Latest known record. It is assigned on IO threads by the load callbacks.
     */
    private RunRecord runRecord;
    //跑步记录
    private MutableLiveData<Resource<RunRecord>> runRecordMutableLiveData;
    //上传图像
    private MutableLiveData<Resource<String>> uploadCoverImgLiveData;
    //上传训练
    private MutableLiveData<Resource<String>> runAITrainMutableLiveData;
    //跑步记录上传
    private MutableLiveData<Resource<RunRecord>> uploadRecordLiveData;
    /**
     * Fallback privacy flag, read by isPrivateModel only while runRecord is null.
     */
    private int isPrivate;

    /**
     * Each LiveData getter creates its holder lazily on first call and returns the same instance
     * afterwards.
     */
    public MutableLiveData<Resource<String>> getRunAITrainMutableLiveData() {
        if (runAITrainMutableLiveData == null) {
            runAITrainMutableLiveData = new MutableLiveData<>();
        }
        return runAITrainMutableLiveData;
    }

    public RunRecord getRunRecord() {
        return runRecord;
    }

    public MutableLiveData<Resource<RunRecord>> getRunRecordMutableLiveData() {
        if (runRecordMutableLiveData == null) {
            runRecordMutableLiveData = new MutableLiveData<>();
        }
        return runRecordMutableLiveData;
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
     * Records still waiting to sync, or with uid 0, have no server owner yet and count as the
     * current user's. Otherwise the owner uid must equal the logged-in uid.
     */
    public boolean isOwn() {
        if (runRecord == null) {
            return false;
        }
        if (runRecord.needSync()) {
            return true;
        }
        if (runRecord.uid == 0) {
            return true;
        }
        if (runRecord.uid == LoginUserHolder.getInstance().getUid()) {
            return true;
        }
        return false;
    }

    /**
     * A record with is_fraud 1 is never shown as private, whatever its is_private value.
     */
    public boolean isPrivateModel() {
        if (runRecord == null) {
            return isPrivate == 1;
        }
        if (runRecord.getIs_fraud() == 1) {
            return false;
        }
        return 1 == runRecord.getIs_private();
    }

    public boolean isShowFilterImageNew() {
        NotifyParams.Notify notify = NotifyParams.getInstance().get(1040);
        if (notify == null) {
            return false;
        }
        // Holds the first-check time in seconds. On the very first call it stores the current
        // time, so later calls compare against that fixed moment.
        long now = PreferenceStore.getInstance().getLong("click_filter_image_new", 0L);
        if (now == 0) {
            PreferenceStore.getInstance().putLong("click_filter_image_new", System.currentTimeMillis() / 1000);
            now = System.currentTimeMillis() / 1000;
        }
        // Example: a first check stored at 1000 with a notice startTime of 2000 gives true. A
        // first check at 2500 gives false.
        return now < notify.startTime;
    }

    /**
     * 加载网络数据
     */
    public void loadFormNet(RunRecord cacheRecord) {
        if (fid < 0) {
            // When a cached record exists it is already displayed, so no error is posted.
            if (runRecordMutableLiveData != null && cacheRecord == null) {
                runRecordMutableLiveData.postValue(Resource.error(new MyException("记录不存在")));
            }
        } else {
            if (postRunId == 0) {
                getRecord(cacheRecord);
            } else {
                getRecordV2(cacheRecord);
            }
        }
    }

    private void getRecord(RunRecord cacheRecord) {
        // Only subscribeOn is applied, so the callbacks run on an IO thread, which is why
        // postValue is used.
        new RunRecordRemote(LoginUserHolder.getInstance(), null).fetchRecord(fid).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber<RunRecord>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failed refresh is silent when a cached copy exists, so the cached value stays
                // on screen.
                if (cacheRecord == null) {
                    runRecordMutableLiveData.postValue(Resource.error(e));
                }
            }

            @Override
            public void onNext(RunRecord record) {
                //刷新的保留如下数据，这使得使用网络数据端没做处理的情况下，维持更改的数据保持不变
                if (cacheRecord != null) {
                    // Example: cached content "x" and server content "" yields "x". A non-empty
                    // server value always wins.
                    if (!TextUtils.isEmpty(cacheRecord.content) && TextUtils.isEmpty(record.content)) {
                        record.setContent(cacheRecord.content);
                    }
                    //映射地址
                    if (!TextUtils.isEmpty(cacheRecord.stepcontent) && TextUtils.isEmpty(record.stepcontent)) {
                        record.setStepcontent(cacheRecord.stepcontent);
                    }
                    //暂停缓存数据
                    if (!TextUtils.isEmpty(cacheRecord.getPause()) && TextUtils.isEmpty(record.getPause())) {
                        record.setPause(cacheRecord.getPause());
                    }
                }
                // Assigned before isOwn, because isOwn reads this field.
                runRecord = record;
                if (isOwn()) {
                    // Only the user's own records are written back to the local store.
                    recordDataService.update(record);
                }
                runRecordMutableLiveData.postValue(Resource.success(record));
            }
        });
    }

    private void getRecordV2(RunRecord cacheRecord) {
        // Same merge and publish flow as getRecord, but keyed by postRunId.
        new RunVisibilityRemote(LoginUserHolder.getInstance(), null).fetchRunRecord(postRunId).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber<RunRecord>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (cacheRecord == null) {
                    runRecordMutableLiveData.postValue(Resource.error(e));
                }
            }

            @Override
            public void onNext(RunRecord record) {
                //刷新的保留如下数据，这使得使用网络数据端没做处理的情况下，维持更改的数据保持不变
                if (cacheRecord != null) {
                    if (!TextUtils.isEmpty(cacheRecord.content) && TextUtils.isEmpty(record.content)) {
                        record.setContent(cacheRecord.content);
                    }
                    //映射地址
                    if (!TextUtils.isEmpty(cacheRecord.stepcontent) && TextUtils.isEmpty(record.stepcontent)) {
                        record.setStepcontent(cacheRecord.stepcontent);
                    }
                    //暂停缓存数据
                    if (!TextUtils.isEmpty(cacheRecord.getPause()) && TextUtils.isEmpty(record.getPause())) {
                        record.setPause(cacheRecord.getPause());
                    }
                }
                runRecord = record;
                if (isOwn()) {
                    recordDataService.update(record);
                }
                runRecordMutableLiveData.postValue(Resource.success(record));
            }
        });
    }

    /**
     * 加载跑记录
     */
    public void loadRecord(int fid, int postRunId, boolean refresh) {
        this.fid = fid;
        this.postRunId = postRunId;
        // Looks up the cache by fid. A failure or a null result falls through to the network with
        // no cached fallback.
        recordDataService.rxFindById(fid).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber<RunRecord>() {

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                loadFormNet(null);
            }

            @Override
            public void onNext(RunRecord record) {
                if (record == null) {
                    loadFormNet(null);
                } else {
                    //跑步地址数据未下载完毕
                    boolean loadingNet = TextUtils.isEmpty(record.getStepcontent()) && fid > 0;
                    // Keeps the fallback privacy flag in step with the cached record.
                    setIsPrivate(record.getIs_private());
                    runRecord = record;
                    // Example: fid 5 with empty stepcontent posts loading carrying the cached
                    // record, then fetches. The network result later replaces it as success.
                    if (loadingNet) {
                        runRecordMutableLiveData.postValue(Resource.loading(record));
                        loadFormNet(record);
                    } else {
                        runRecordMutableLiveData.postValue(Resource.success(record));
                        //刷新
                        if (refresh) {
                            // The record is already complete here, so a fetch happens only when
                            // the caller asks for a refresh.
                            loadFormNet(record);
                        }
                    }
                }
            }
        });
    }

    /**
     * 切换记录是否private的接口
     *
     * @return 参数，是否是private
     */
    public Observable<Boolean> requestSetPrivate(final boolean isPrivate) {
        // With no record or an unsynced one, no request is sent. The change is applied locally,
        // and the requested flag is emitted on subscription.
        if (runRecord == null || runRecord.needSync()) {
            return Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) {
                    // A null record still emits the requested flag, so the caller's toggle
                    // succeeds without storing anything.
                    if (runRecord != null) {
                        runRecord.setIs_private(isPrivate ? 1 : 0);
                        recordDataService.save(runRecord);
                    }
                    emitter.onNext(isPrivate);
                    emitter.onComplete();
                }
            });
        }
        RunDetailApi runDetailApi = new RunVisibilityRemote(LoginUserHolder.getInstance(), null);
        Observable<JSONObject> jsonObjectObservable;
        if (isPrivate) {
            // Uses the record's own postRunId, not the postRunId field of this ViewModel.
            jsonObjectObservable = runDetailApi.setRecordPrivate(runRecord.postRunId);
        } else {
            jsonObjectObservable = runDetailApi.setRecordPublic(runRecord.postRunId);
        }

        return jsonObjectObservable
                .doOnNext(jsonObject -> {
                    // Runs only after the server responds, so a failed request leaves the local
                    // flag unchanged.
                    runRecord.setIs_private(isPrivate ? 1 : 0);
                    if (isOwn()) {
                        recordDataService.save(runRecord);
                    }
                })
                .map(new Function<JSONObject, Boolean>() {
                    @Override
                    public Boolean apply(JSONObject jsonObject) {
                        // Emits the requested flag and ignores the response body.
                        return isPrivate;
                    }
                });
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    /**
     * 修改校准公里
     */
    public void updateProofreadMeter(int proofreadMeter) {
        // Requires a loaded record. It saves locally only and sends no network call.
        runRecord.proofreadMeter = proofreadMeter;
        recordDataService.save(runRecord);
    }

    /**
     * 上传跑步封面
     */
    public void uploadCoverImg(String outPutPath, int fid) {
        File file = new File(outPutPath);
        // A missing file returns quietly, and uploadCoverImgLiveData receives nothing.
        if (!file.exists()) {
            return;
        }
        ImageUploader imageUploader = new ImageUploader("/record/cover-v2/");
        imageUploader.addFile(outPutPath);
        // Uploads the image first, then passes the returned path list to updateCoverImg for this
        // fid, which yields the cover URL.
        imageUploader.upload()
                .subscribeOn(Schedulers.io())
                .flatMap(pathList -> new RunRecordRemote(LoginUserHolder.getInstance(), null).updateCoverImg(pathList, fid))
                .doOnNext(url -> {
                    // An empty URL leaves both the record and the store untouched.
                    if (!TextUtils.isEmpty(url)) {
                        runRecord.setCoverImg(url);
                        recordDataService.update(runRecord);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    // The chain observes on the main thread, so setValue is allowed in these
                    // callbacks. The LiveData is only fed if its getter was called before the
                    // upload.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (uploadCoverImgLiveData != null) {
                            uploadCoverImgLiveData.setValue(Resource.error(e));
                        }
                    }

                    @Override
                    public void onNext(String url) {
                        // An empty URL completes without posting either success or error.
                        if (uploadCoverImgLiveData != null && !TextUtils.isEmpty(url)) {
                            uploadCoverImgLiveData.setValue(Resource.success(url));
                        }
                    }
                });
    }
}
