/*
 * Fetches the privacy page's link groups through SecretApi on an io thread and hands each result
 * that has a value to the view on the main thread. The subscription is passed, with this
 * presenter, to RxPresenter's attach.
 */
package app.module.main.presenter.more.secret;

import co.evterix.app.bean.PriraDexSecretEntity;
import co.evterix.app.db.MyInfo;

import app.api.remote.SecretApiClient;
import app.net.api.CachedResult;
import app.net.api.SecretApi;
import app.pay.presenter.RxPresenter;
import app.rx.SimpleSubscriber;
import app.secret.PriraDexSecretView;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the privacy page's groups of links (SecretApi) and hands them to the view, the cached copy
 * first when there is one.
 */
public class PriraDexSecretPresenter extends RxPresenter {
    private final PriraDexSecretView view;
    private final SecretApi secretApi;

    @Inject
    public PriraDexSecretPresenter(PriraDexSecretView view) {
        this.view = view;
        // The client is built here from the MyInfo singleton; only the view comes through
        // injection.
        this.secretApi = new SecretApiClient(MyInfo.getInstance(), null);
    }

    public void loadSecrets() {
        attach(this, secretApi.fetchSecretList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<CachedResult<List<PriraDexSecretEntity.DataBean>>>() {
                    @Override
                    public void onNext(CachedResult<List<PriraDexSecretEntity.DataBean>> result) {
                        // A result with a null value is skipped, so showSecrets never receives
                        // null.
                        if (result.getValue() != null) {
                            view.showSecrets(result.getValue());
                        }
                    }
                }));
    }
}
