package co.evterix.app.model;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.misc.ApiFactory;
import app.base.core.resource.Resource;
import app.network.service.TripRaceService;
import app.progress.ProgressToastView;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.middleware.bean.race.RaceInfo;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Linking the user to the race calendar's mini program: the race account found for the user
 * (user/getUserInfo) and the linking itself (user/ypBandingWx). A failed request shows why and
 * posts an error, with no data.
 */
public class BandingViewModel extends RxViewModel {
    private final TripRaceService api = ApiFactory.create(TripRaceService.class);
    private final MutableLiveData<Resource<RaceInfo>> raceInfo = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> associatResult = new MutableLiveData<>();

    /** The same as attach, under the name the linking screen calls. */
    public BandingViewModel bindDialog(LifecycleOwner owner, ProgressToastView progressToast) {
        attach(owner, progressToast);
        return this;
    }

    public MutableLiveData<Resource<RaceInfo>> raceInfo() {
        return raceInfo;
    }

    /** true once the account is linked. */
    public MutableLiveData<Resource<Boolean>> associatResult() {
        return associatResult;
    }

    public void loadRaceInfo() {
        post(api.getUserInfo(), raceInfo);
    }

    public void bindAccount() {
        progressToast.showProgress("", false);
        post(api.bindWechat().map(answer -> true), associatResult);
    }

    private <T> void post(Observable<T> request, MutableLiveData<Resource<T>> liveData) {
        request.observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<T>() {
            @Override
            public void onNext(T value) {
                liveData.setValue(Resource.success(value));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                messenger.showToast(e.getMessage());
                liveData.setValue(Resource.error(e));
            }
        });
    }
}
