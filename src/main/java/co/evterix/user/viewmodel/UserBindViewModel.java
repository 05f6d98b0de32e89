/*
 * Fetches the account bindings from LoginApi and posts each answer to the public bindLiveData on
 * the main thread. attach is overridden only to return this as UserBindViewModel, so a chain such
 * as attach(owner, toast).loadBindInfo() compiles without a cast.
 */
package co.evterix.user.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.user.api.LoginApi;
import co.evterix.user.bean.BindBean;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The accounts bound to the user: loadBindInfo asks the server for them and posts its answer to
 * bindLiveData.
 */
public class UserBindViewModel extends RxViewModel {
    public final MutableLiveData<BindBean> bindLiveData = new MutableLiveData<>();
    private final LoginApi loginApi = ApiFactory.create(LoginApi.class);

    @Override
    public UserBindViewModel attach(LifecycleOwner owner, ProgressToastView progressToast) {
        super.attach(owner, progressToast);
        return this;
    }

    public void loadBindInfo() {
        // Only onNext writes bindLiveData, so a failed request leaves its last value as it was.
        loginApi.getBindings().observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<BindBean>() {
            @Override
            public void onNext(BindBean bean) {
                bindLiveData.setValue(bean);
            }
        });
    }
}
