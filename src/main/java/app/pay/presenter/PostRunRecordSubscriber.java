/*
 * Handles the result of loading a run record by post-run id: when both parts are present it posts
 * a RunRecordDownLoadEvent with the record's fid on the default EventBus, then reports success to
 * the upload callback. Errors get the base handling and then the callback's error method.
 */
package app.pay.presenter;

import android.util.Pair;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.eventbus.RunRecordDownLoadEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PostRunRecordSubscriber extends RxPresenter.ToastSubscriber<Pair<RunRecord, JSONObject>> {
    private final RunRecordPresenter presenter;

    public PostRunRecordSubscriber(RunRecordPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    /**
     * The empty override keeps the base class's completion handling from running.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(Pair<RunRecord, JSONObject> pair) {
        RunRecord runRecord = pair.first;
        JSONObject response = pair.second;

        // Nulls here mean the mapping step could not read the JSON; the pair is dropped with no
        // event and no callback.
        if (runRecord == null || response == null) {
            return;
        }
        RunRecordDownLoadEvent event = new RunRecordDownLoadEvent();
        event.setFid(runRecord.getFid());
        EventBus.getDefault().post(event);

        if (RunRecordPresenter.getView(presenter) != null) {
            RunRecordPresenter.getView(presenter).onUploadSuccess(runRecord, response);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (RunRecordPresenter.getView(presenter) != null) {
            RunRecordPresenter.getView(presenter).onUploadError(e);
        }
    }
}
