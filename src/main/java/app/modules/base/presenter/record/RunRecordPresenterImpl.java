/*
 * Loads one run record from a remote source, saves it locally, and hands it to the view.
 * loadRecord picks the source from the record's ids. Both private loaders fetch and save on the IO
 * scheduler, then switch to the main thread. There an incomplete record shows a failure message
 * and a complete one goes to showRunRecord, while an error shows the exception message.
 */
package app.modules.base.presenter.record;

import android.text.TextUtils;

import co.evterix.app.db.MyInfo;
import co.evterix.app.domain.RunRecord;

import com.grouter.GComponentCenter;

import app.core.LoginUserHolder;
import app.api.remote.RunRecordRemote;
import app.api.remote.RunVisibilityRemote;
import app.pay.presenter.BasePresenter;
import app.progress.record.RunRecordView;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import rx.schedulers.Schedulers;

import rx.Subscriber;

public class RunRecordPresenterImpl extends BasePresenter<RunRecordView> implements RunRecordPresenter {

    private MyInfo myInfo;

    public RunRecordPresenterImpl(RunRecordView view, MyInfo myInfo) {
        super(view);
        this.myInfo = myInfo;
    }

    @Override
    public void loadRecord(RunRecord mRecord) {
        int fid = mRecord.fid;
        int postRunId = mRecord.postRunId;
        // A non-positive fid stops loading even when postRunId is set: fid 0 with postRunId 12
        // fetches nothing, and the view gets no callback.
        if (fid <= 0) return;

        // postRunId 0 means the record is fetched by fid, so fid 5 goes to loadRecordByFid(5). Any
        // other value, including a negative one, goes through the visibility remote by postRunId.
        if (postRunId == 0) {
            loadRecordByFid(fid);
        } else {
            loadRecordByPostRunId(postRunId);
        }
    }

    private void loadRecordByFid(int fid) {
        // The save in doOnNext runs before the isFull check, so a record is stored even when the
        // view then reports failure.
        new RunRecordRemote(LoginUserHolder.getUser(), null).fetchRecord(fid)
                .doOnNext(new Consumer<RunRecord>() {
                    @Override
                    public void accept(RunRecord runRecord) {
                        // 获取记录后，保存数据
                        GComponentCenter.RecordDataServiceImpl().save(runRecord);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RunRecord>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        getView().showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(RunRecord runRecord) {
                        if (!runRecord.isFull()) {
                            getView().showMessage("获取数据失败");
                        } else {
                            getView().showRunRecord(runRecord);
                        }
                    }
                });
    }

    private void loadRecordByPostRunId(int postRunId) {
        new RunVisibilityRemote(LoginUserHolder.getUser(), null)
                .fetchRunRecord(postRunId)
                .doOnNext(new Consumer<RunRecord>() {
                    @Override
                    public void accept(RunRecord runRecord) {
                        // 获取记录后，保存数据
                        GComponentCenter.RecordDataServiceImpl().save(runRecord);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RunRecord>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        getView().showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(RunRecord runRecord) {
                        if (!runRecord.isFull()) {
                            getView().showMessage("获取数据失败");
                        } else {
                            getView().showRunRecord(runRecord);
                        }
                    }
                });
    }

    @Override
    public boolean hasRecordContent(RunRecord record) {
        // TextUtils.isEmpty counts null as empty, so a record with null content but non-empty step
        // content still has content.
        return !TextUtils.isEmpty(record.getContent())
                || !TextUtils.isEmpty(record.getStepcontent());
    }

    @Override
    public void release() {

    }
}
