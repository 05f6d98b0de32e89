/*
 * cancelJoin shows the loading text, asks CrewApi to take back the sign-up for an event id, and on
 * the main thread either stores the server's message or toasts the error; bindHost is attach that
 * returns this for chaining.
 */
package co.evterix.crew.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.crew.R;
import crew.api.CrewApi;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A crew event's detail screen: taking back the user's sign-up. The server's message lands in
 * detailLiveData, on which the screen loads the event again.
 */
public class CrewEventViewModel extends RxViewModel {
    public final MutableLiveData<String> detailLiveData = new MutableLiveData<>();
    private final CrewApi crewApi = ApiFactory.create(CrewApi.class);

    public CrewEventViewModel bindHost(LifecycleOwner owner, ProgressToastView messenger) {
        attach(owner, messenger);
        return this;
    }

    public void cancelJoin(String eventId) {
        progressToast.showProgressRes(R.string.loading);
        crewApi.cancelEventJoin(eventId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure detailLiveData is not set, so the screen does not load the
                        // event again.
                        messenger.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(String message) {
                        // observeOn has put this on the main thread, where setValue replaces any
                        // earlier message.
                        detailLiveData.setValue(message);
                    }
                });
    }
}
