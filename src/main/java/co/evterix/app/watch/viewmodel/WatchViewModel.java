/*
 * Starts a server-side run sync for a watch type and reports it through one LiveData. sync picks
 * the request by the type string, runs it on the IO scheduler and sets the answer or error back on
 * the main thread; syncData and startSync only forward to sync, and getSyncState and getSyncResult
 * return the same LiveData.
 */
package co.evterix.app.watch.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.misc.ApiFactory;
import app.base.core.resource.Resource;
import app.bodyscale.api.WatchApi;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server to sync the runs of a bound platform. The state goes to getSyncState:
 * SYNCING while the request runs, then SUCCESS or an error with the server's message.
 */
public class WatchViewModel extends ViewModel {
    public static final int SYNCING = -232;

    private final MutableLiveData<Resource<String>> syncState = new MutableLiveData<>();

    public MutableLiveData<Resource<String>> getSyncState() {
        return syncState;
    }

    public MutableLiveData<Resource<String>> getSyncResult() {
        return syncState;
    }

    public void sync(String watchType) {
        // This first setValue runs on the caller's thread, which LiveData requires to be the main
        // thread; the later values get there through observeOn.
        syncState.setValue(new Resource<>(null, SYNCING));
        WatchApi api = ApiFactory.create(WatchApi.class);
        Observable<String> request;
        // Two literal types have their own endpoints; any other type is passed to getSyncState as
        // is.
        if ("suunto_zh".equals(watchType)) {
            request = api.syncSuunto();
        } else if ("huaweihealth".equals(watchType)) {
            request = api.syncHuawei();
        } else {
            request = api.getSyncState(watchType);
        }
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> syncState.setValue(Resource.success(answer)),
                        e -> syncState.setValue(Resource.error(e.getMessage())));
    }

    public void syncData(String watchType) {
        sync(watchType);
    }

    public void startSync(String watchType) {
        sync(watchType);
    }
}
