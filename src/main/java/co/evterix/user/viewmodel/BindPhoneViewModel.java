package co.evterix.user.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import co.evterix.app.viewmodel.RxViewModel;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import app.recommend.api.PhoneAccountApi;
import app.social.ui.BindContract;
import app.user.cache.BindInfoManager;
import co.evterix.app.bean.authorization.MobileToken;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Binds a phone to the account: sends the verification code to the phone ("area-number"), then
 * binds it with the typed code; the bound phone is kept in the bind info (as BindPresenter keeps it)
 * and the bind's answer is posted to getBindResult().
 */
public class BindPhoneViewModel extends RxViewModel {
    private final PhoneAccountApi phoneAccountApi = ApiFactory.create(PhoneAccountApi.class);
    private final MutableLiveData<String> bindResult = new MutableLiveData<>();

    @Override
    public BindPhoneViewModel attach(LifecycleOwner owner, ProgressToastView progressToast) {
        super.attach(owner, progressToast);
        return this;
    }

    public MutableLiveData<String> getBindResult() {
        return bindResult;
    }

    public void sendCode(String phone) {
        phoneAccountApi.sendVerificationCode(phone).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<String>() {
            @Override
            public void onNext(String ignored) {
            }
        });
    }

    public void bindPhone(final String phone, String code) {
        progressToast.updateProgressText("");
        phoneAccountApi.bindPhone("bind", BindContract.CELL_TYPE, phone, code).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<String>() {
                    @Override
                    public void onNext(String answer) {
                        new BindInfoManager().saveToken(new MobileToken(phone));
                        bindResult.setValue(answer);
                    }
                });
    }
}
