/*
 * Fetches one random motto and posts it as a Resource: success with the motto text, or an error.
 * The attach override only narrows the return type, so callers can chain calls on a
 * MottoViewModel.
 */
package co.evterix.app.model;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import app.api.misc.ApiFactory;
import app.base.core.resource.Resource;
import app.network.service.TripRaceService;
import app.progress.ProgressToastView;
import co.evterix.app.viewmodel.RxViewModel;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The review card's motto: a random race motto from race/getRandomTripMotto (its "motto" field,
 * a made-up name, to check). A failed load posts the error's message.
 */
public class MottoViewModel extends RxViewModel {
    private final TripRaceService api = ApiFactory.create(TripRaceService.class);
    private final MutableLiveData<Resource<String>> motto = new MutableLiveData<>();

    @Override
    public MottoViewModel attach(LifecycleOwner owner, ProgressToastView progressToast) {
        super.attach(owner, progressToast);
        return this;
    }

    public MutableLiveData<Resource<String>> getMottoLiveData() {
        return motto;
    }

    public void loadMotto() {
        // Results are moved to the main thread before setValue, because LiveData requires setValue
        // to run there.
        api.getRandomMotto().observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject answer) {
                // A null answer posts an error. A missing field still posts success, because
                // optString returns an empty string rather than null.
                motto.setValue(answer == null ? Resource.error("") : Resource.success(answer.optString("motto")));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                motto.setValue(Resource.error(e));
            }
        });
    }
}
