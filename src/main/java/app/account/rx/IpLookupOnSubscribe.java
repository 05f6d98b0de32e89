/*
 * Adapts the IP lookup used by getUserInfo to ObservableOnSubscribe: each subscribe forwards the
 * emitter to the repository's fetchIpLocation, which emits one JSONObject or an error.
 */
package app.account.rx;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

public final class IpLookupOnSubscribe implements ObservableOnSubscribe<JSONObject> {
    public final AccountRepositoryImpl repository;

    public IpLookupOnSubscribe(AccountRepositoryImpl repository) {
        super();
        this.repository = repository;
    }

    @Override
    public final void subscribe(ObservableEmitter<JSONObject> emitter) throws Exception {
        repository.fetchIpLocation(emitter);
    }
}
