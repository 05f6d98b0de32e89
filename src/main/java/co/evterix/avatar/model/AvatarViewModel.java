package co.evterix.avatar.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.api.misc.ApiFactory;
import app.base.core.resource.Resource;
import app.core.LoginUserHolder;
import app.rx.SimpleSubscriber;
import avatar.api.AvatarEquipmentApi;
import avatar.db.AvatarEqptDao;
import co.evterix.avatar.bean.AvatarEqptBean;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The equipment the runner figure wears: the user's own (kept on the phone, then refreshed from the
 * server) and another user's. A guest wears nothing: status NO_EQPT, which the views read as "clear
 * the figure".
 */
public class AvatarViewModel extends ViewModel {
    public static final int NO_EQPT = -876;

    private final MutableLiveData<Resource> eqptList = new MutableLiveData<>();
    private final MutableLiveData<Resource> userEqpt = new MutableLiveData<>();

    public LiveData<Resource> getEqptList() {
        return eqptList;
    }

    public LiveData<Resource> getUserEqpt() {
        return userEqpt;
    }

    /** The worn pieces kept on the phone, then, when fromRemote, the server's, which are kept. */
    public void loadEqptList(boolean fromRemote) {
        if (LoginUserHolder.isGuest()) {
            eqptList.setValue(new Resource<>(null, NO_EQPT));
            return;
        }
        AvatarEqptDao dao = new AvatarEqptDao();
        eqptList.setValue(Resource.success(dao.getEquippedList()));
        if (fromRemote) {
            load(ApiFactory.create(AvatarEquipmentApi.class).getCurrentEqpt()
                    .doOnNext(dao::resetEquippedAndSave), eqptList);
        }
    }

    public void loadUserEqpt(int uid) {
        load(ApiFactory.create(AvatarEquipmentApi.class).getCurrentEqptV2(uid), userEqpt);
    }

    private void load(Observable<List<AvatarEqptBean>> request, MutableLiveData<Resource> target) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<AvatarEqptBean>>() {
                    @Override
                    public void onNext(List<AvatarEqptBean> list) {
                        target.setValue(Resource.success(list));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        target.setValue(Resource.error(e));
                    }
                });
    }
}
