/*
 * Connects the updateUserInfo chain to the repository. Each subscribe passes the stored
 * RegisterInfo and the emitter to loginByPhoneCode, which emits one RequestParams with the phone
 * number, verification code and non-empty login fields, then completes or errors. The info is read
 * at subscribe time, so every subscriber sees its current field values.
 */
package app.account.rx;

import co.evterix.app.model.helper.RequestParams;
import co.evterix.middleware.repository.AccountRepository;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PhoneCodeLoginOnSubscribe implements ObservableOnSubscribe<RequestParams> {
    public final AccountRepositoryImpl repository;
    public final AccountRepository.RegisterInfo registerInfo;

    public PhoneCodeLoginOnSubscribe(AccountRepositoryImpl repository, AccountRepository.RegisterInfo registerInfo) {
        super();
        this.repository = repository;
        this.registerInfo = registerInfo;
    }

    @Override
    public final void subscribe(ObservableEmitter<RequestParams> emitter) throws Exception {
        repository.loginByPhoneCode(registerInfo, emitter);
    }
}
