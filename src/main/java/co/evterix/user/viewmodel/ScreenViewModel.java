/*
 * Runs a follow import on each startImport call and exposes the outcome as LiveData. The FollowApi
 * answer is delivered on the main thread and posted to importStatus, so observers of
 * getImportStatus see each status in the order it arrives.
 */
package co.evterix.user.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.user.api.FollowApi;

import app.api.misc.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Imports the chosen friends as follows (follow-import/import); the server's answer is the
 * import's status (1 running, 2 done).
 */
public class ScreenViewModel extends RxViewModel {
    private final MutableLiveData<Integer> importStatus = new MutableLiveData<>();
    private final FollowApi followApi = ApiFactory.create(FollowApi.class);

    public LiveData<Integer> getImportStatus() {
        return importStatus;
    }

    public void startImport(int importType) {
        // observeOn moves the answer to the main thread, which MutableLiveData.setValue requires.
        followApi.importFollows(importType).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<Integer>() {
            @Override
            public void onNext(Integer status) {
                importStatus.setValue(status);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base observer's handling, 0 is posted, a value outside the server's 1
                // and 2, so an observer still gets an answer when the request fails.
                importStatus.setValue(0);
            }
        });
    }
}
