/*
 * Submits a new domain application, with all its fields in one request, and reports success or the
 * error message to SolnoLioEditView; the submitting flag makes repeat calls return without
 * sending.
 */
package app.solnolio.presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rx.Subscriber;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.solnolio.api.SolnoLioApi;
import app.solnolio.ui.edit.SolnoLioEditView;

public class SolnoLioEditPresenter extends RxPresenter {
    /**
     * Set when a request starts and cleared only in onError, so after a failure the form can be
     * submitted again, while after a success every later submit call returns at once.
     */
    private boolean submitting = false;
    private SolnoLioApi solnoLioApi;
    private SolnoLioEditView solnoLioEditView;

    public SolnoLioEditPresenter(SolnoLioEditView solnoLioEditView) {
        this.solnoLioEditView = solnoLioEditView;
        solnoLioApi = ApiFactory.create(SolnoLioApi.class);
    }

    public void submit(String address, String cityCode, String cityName, String coverUrl, String desc, int distance, String districtName, String location, String name, String path, String provinceName, int type, String extras) {
        if (submitting) {
            return;
        }
        submitting = true;
        solnoLioApi.applyDomain(address, cityCode, cityName, coverUrl, desc, distance, districtName, location, name, path, provinceName, type, extras)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives only the exception message, which can be null.
                        solnoLioEditView.onSubmitFailed(e.getMessage());
                        e.printStackTrace();
                        submitting = false;
                    }

                    @Override
                    public void onNext(String s) {
                        solnoLioEditView.onSubmitSuccess();
                    }
                });
    }
}
