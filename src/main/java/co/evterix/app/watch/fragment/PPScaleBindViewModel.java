/*
 * Requests the scale user info list through BodyScaleApi on the io scheduler and delivers it on
 * the main thread to a UserInfosObserver. That observer posts the list into the lazily created
 * userInfos LiveData.
 */
package co.evterix.app.watch.fragment;

import androidx.lifecycle.MutableLiveData;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.ppscale.bean.PPScaleUserInfo;

import app.api.misc.ApiFactory;
import app.bodyscale.api.BodyScaleApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

public class PPScaleBindViewModel extends RxViewModel {
    private BodyScaleApi scaleApi = ApiFactory.create(BodyScaleApi.class);

    private MutableLiveData<List<PPScaleUserInfo>> userInfos;

    public void loadUserInfos() {
        scaleApi.getUserInfoList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfosObserver(this));
    }

    public MutableLiveData<List<PPScaleUserInfo>> getUserInfos() {
        if (userInfos == null) {
            userInfos = new MutableLiveData<>();
        }

        return userInfos;
    }

    /**
     * Returns the raw field without creating it, so it is null until getUserInfos has run.
     */
    public static MutableLiveData peekUserInfos(PPScaleBindViewModel vm) {
        return vm.userInfos;
    }
}
