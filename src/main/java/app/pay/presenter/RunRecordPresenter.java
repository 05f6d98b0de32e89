/*
 * Loads one run record from one of two APIs, by post-run id or by fid, and hands the parsed result
 * to a matching subscriber. Both methods share one pipeline: the raw JSON string is parsed on the
 * io scheduler into a RunRecord plus its "runrecord" JSON object, the record is stored locally
 * when it belongs to the logged-in user, and the pair is delivered on the main thread. The
 * subscribers read the upload callback back through the static getView accessor.
 */
package app.pay.presenter;

import android.util.Pair;

import app.api.misc.ApiFactory;
import app.core.LoginUserHolder;
import app.match.live.UploadCallback;
import app.middleware.provider.ProviderRegistry;
import app.record.api.RunDataApi;
import app.record.api.RunInfoApi;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.util.RxJavaPluginUtils;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class RunRecordPresenter extends RxPresenter {
    private RunInfoApi fidRunRecordApi;
    private RunDataApi postRunRecordApi;
    private UploadCallback runRecordView;

    public RunRecordPresenter(UploadCallback recordView) {
        runRecordView = recordView;
        fidRunRecordApi = ApiFactory.create(RunInfoApi.class);
        postRunRecordApi = ApiFactory.create(RunDataApi.class);
    }

    public void loadRunRecordByPostRunId(int postRunId) {
        // observeOn(io) moves the parsing and saving below onto a background thread; the later
        // observeOn returns to the main thread for the subscriber.
        postRunRecordApi.getRunInfo(postRunId, 1)
                .observeOn(Schedulers.io())
                .map(new Function<String, Pair<RunRecord, JSONObject>>() {
                    @Override
                    public Pair<RunRecord, JSONObject> apply(String s) {
                        RunRecord runRecord = null;
                        JSONObject object = null;
                        try {
                            try {
                                // A response without a "runrecord" object throws JSONException
                                // here; it goes to RxJavaPluginUtils and the pair (null, null) is
                                // emitted, which the subscriber drops.
                                object = new JSONObject(s).getJSONObject("runrecord");
                                // optInt gives 0 when uid is missing or not a number, so such a
                                // record is saved only if the logged-in uid is also 0.
                                int uid = object.optInt("uid");
                                runRecord = ProviderRegistry.getRecord().parseRecord(object);
                                if (uid == LoginUserHolder.getInstance().getUid()) {
                                    ProviderRegistry.getRecord().saveRecord(runRecord);
                                }
                            } catch (JSONException e) {
                                RxJavaPluginUtils.handleException(e);
                            }
                        } catch (Throwable t) {
                            // any other failure still yields what was parsed so far; with no record
                            // parsed it is passed on to the subscriber
                            if (runRecord == null) {
                                throw new RuntimeException(t);
                            }
                        }
                        return new Pair<>(runRecord, object);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PostRunRecordSubscriber(this));
    }

    public void loadRunRecordByFid(int fid) {
        // Same pipeline as loadRunRecordByPostRunId, against the fid API and delivered to
        // FidRunRecordSubscriber.
        fidRunRecordApi.getRunInfo(fid, 1)
                .observeOn(Schedulers.io())
                .map(new Function<String, Pair<RunRecord, JSONObject>>() {
                    @Override
                    public Pair<RunRecord, JSONObject> apply(String s) {
                        RunRecord runRecord = null;
                        JSONObject object = null;
                        try {
                            try {
                                object = new JSONObject(s).getJSONObject("runrecord");
                                int uid = object.optInt("uid");
                                runRecord = ProviderRegistry.getRecord().parseRecord(object);
                                // Example: with "uid":5 and logged-in uid 5 the record is parsed,
                                // saved and emitted with its object; with logged-in uid 7 it is
                                // emitted without saving.
                                if (uid == LoginUserHolder.getInstance().getUid()) {
                                    ProviderRegistry.getRecord().saveRecord(runRecord);
                                }
                            } catch (JSONException e) {
                                RxJavaPluginUtils.handleException(e);
                            }
                        } catch (Throwable t) {
                            // any other failure still yields what was parsed so far; with no record
                            // parsed it is passed on to the subscriber
                            if (runRecord == null) {
                                throw new RuntimeException(t);
                            }
                        }
                        return new Pair<>(runRecord, object);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FidRunRecordSubscriber(this));
    }

    /**
     * Static so the subscribers in this package can reach the private callback; they null-check
     * the result before each call.
     */
    public static UploadCallback getView(RunRecordPresenter presenter) {
        return presenter.runRecordView;
    }
}
