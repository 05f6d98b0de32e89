package co.evterix.middleware.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.misc.ApiFactory;
import app.core.LoginUserHolder;
import app.network.service.PointsApi;
import app.rx.SimpleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The points (jpoints) that the user's missions earned and that the user can spend
 * (`points/available`).
 */
public class MissionViewModel extends ViewModel {

    public final MutableLiveData<Integer> jpointsLiveData = new MutableLiveData<>();

    /** A guest has no points; a failed request leaves the figure shown as it was. */
    public void loadJpoints() {
        if (LoginUserHolder.isGuest()) {
            return;
        }
        ApiFactory.create(PointsApi.class).getAvailablePoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer points) {
                        jpointsLiveData.setValue(points);
                    }
                });
    }

    /** The page shows what missions earn: the points, read again when it comes back. */
    public void refreshMissions() {
        loadJpoints();
    }
}
