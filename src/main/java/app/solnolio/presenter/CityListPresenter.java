/*
 * Loads the supported cities for CityListView in two independent ways. loadCachedCities reads the
 * local table off the main thread and hands it to CityLoadSubscriber. refreshCities requests the
 * list from the server and lets CityRefreshSubscriber store and show it. Both deliver on the
 * Android main thread, and the subscribers reach the view through the static getView.
 */
package app.solnolio.presenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rx.Observable;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.solnolio.api.SolnoLioApi;
import app.solnolio.data.SolnoLioCityDao;
import app.core.rundomain.ui.list.CityListView;
import co.evterix.solnolio.bean.SolnoLioCityBean;

import java.util.List;

public class CityListPresenter extends RxPresenter {
    
    private CityListView view;
    private SolnoLioApi solnoLioApi;

    public CityListPresenter(CityListView solnoLioCityListView) {
        this.view = solnoLioCityListView;
        solnoLioApi = ApiFactory.create(SolnoLioApi.class);
    }

    // Gives the subscribers access to the view
    public static CityListView getView(CityListPresenter presenter) {
        return presenter.view;
    }

    public void loadCachedCities() {
        Observable.create(new ObservableOnSubscribe<List<SolnoLioCityBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SolnoLioCityBean>> emitter) {
                // Emits the cached rows once, on the io thread that subscribeOn chooses.
                emitter.onNext(new SolnoLioCityDao().queryCities());
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CityLoadSubscriber(CityListPresenter.this));
    }

    public void refreshCities() {
        solnoLioApi.getSupportCities().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CityRefreshSubscriber(CityListPresenter.this));
    }

}
