/*
 * Gathers domain detail data for SolnoLioDetailView from two sources: the local detail table, read
 * on the io scheduler by domain id or by city code, and the server, queried by domain id or by run
 * id. Server results are saved locally as part of being shown. Every load method delivers to the
 * view on the main thread, through a subscriber class or an inline consumer, and each calls a
 * different view callback. detach unsubscribes and then clears the view.
 */
package app.solnolio.presenter;

import co.evterix.solnolio.bean.SolnoLioDetailBean;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.solnolio.api.SolnoLioApi;
import app.solnolio.data.SolnoLioDetailDao;
import app.modules.solnolio.ui.view.SolnoLioDetailView;

public class SolnoLioDetailPresenter extends RxPresenter {
    private SolnoLioApi solnoLioApi;
    private SolnoLioDetailView view;

    public SolnoLioDetailPresenter(SolnoLioDetailView solnoLioView) {
        this.view = solnoLioView;
        solnoLioApi = ApiFactory.create(SolnoLioApi.class);
    }

    // Gives the subscribers access to the view
    public static SolnoLioDetailView getView(SolnoLioDetailPresenter presenter) {
        return presenter.view;
    }

    public void detach() {
        unsubscribe();
        view = null;
    }

    /**
     * Returns the disassociate request for the run as an unsubscribed observable; the caller
     * chooses the threads and handles the JSONObject result.
     */
    public Observable<JSONObject> fetchPostRunInfo(int runId) {
        return solnoLioApi.disassociate(runId);
    }

    /**
     * The lookup runs on the io scheduler, then the row, possibly null, goes to
     * DetailShowSubscriber, which calls onDetailReady.
     */
    public void loadDomainFromDb(String domainId) {
        Observable.just(domainId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, SolnoLioDetailBean>() {
                    @Override
                    public SolnoLioDetailBean apply(String id) {
                        return new SolnoLioDetailDao().queryDomain(id);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailShowSubscriber(this));
    }

    /**
     * Reads every stored domain of the city off the main thread and passes the list unsorted to
     * view.onDomainsLoaded, unlike SolnoLioListPresenter.loadDomainsByCity, which sorts by
     * distance.
     */
    public void loadCityDomains(String cityCode) {
        Observable.just(cityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, List<SolnoLioDetailBean>>() {
                    @Override
                    public List<SolnoLioDetailBean> apply(String cityCode) {
                        return new SolnoLioDetailDao().queryDomainsByCity(cityCode);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SolnoLioDetailBean>>() {
                    @Override
                    public void accept(List<SolnoLioDetailBean> solnoLioDetailBeans) {
                        view.onDomainsLoaded(solnoLioDetailBeans);
                    }
                });
    }

    /**
     * The run's detail is saved on the io scheduler before it is passed on, so the local table
     * already holds it when onDomainSelected runs.
     */
    public void loadDetailByPostRun(final int postRunId) {
        solnoLioApi.getByRun(postRunId)
                .observeOn(Schedulers.io())
                .map(new Function<SolnoLioDetailBean, SolnoLioDetailBean>() {
                    @Override
                    public SolnoLioDetailBean apply(SolnoLioDetailBean detailResponse) {
                        new SolnoLioDetailDao().saveDomain(detailResponse);
                        return detailResponse;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailDisplaySubscriber(SolnoLioDetailPresenter.this));
    }

    /**
     * Saving is left to DetailFetchSubscriber, which fills in the JSON fields first and skips null
     * results.
     */
    public void fetchDomainDetail(final String domainId) {
        solnoLioApi.getDetail(domainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailFetchSubscriber(this));
    }

}
